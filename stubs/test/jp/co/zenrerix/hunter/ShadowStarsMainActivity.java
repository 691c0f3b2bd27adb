// Stand-in for the game's native C++ half (cocos2d-x), which is not rebuilt here: a Robolectric
// shadow that receives and keeps each number that StarsMainActivity.MrNCallC hands the game.
package jp.co.zenrerix.hunter;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(StarsMainActivity.class)
public class ShadowStarsMainActivity extends ShadowActivity {
    public static final List<Integer> received = new ArrayList<>();

    @Implementation
    protected static void MrNCallC(int num) {
        received.add(num);
    }
}
