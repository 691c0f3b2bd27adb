package jp.co.zenrerix.hunter;

import android.util.Log;

import com.finder.ij.h.ADError;
import com.finder.ij.h.ADShow;

/**
 * Rewarded videos: Show_GGT loads one and shows it once loaded; its reward reaches the game
 * through StarsMainActivity.MrNReward. An error, or a close before the reward, gives none.
 */
public class Admgr {
    public static Admgr m_gdt;

    /**
     * Created on first use and kept; the test nulls m_gdt to check that the splash result creates
     * it.
     */
    public static Admgr instance() {
        if (m_gdt == null) {
            m_gdt = new Admgr();
        }
        return m_gdt;
    }

    private ADShow.ADRewardVideo mVideo;

    public void Show_GGT(int id, int type) {
        // Each call adds a new video and replaces mVideo, so onSuccess shows whichever video
        // mVideo holds when it fires.
        mVideo = ADShow.getInstance().addRewardVideo(StarsMainActivity.activity, new ADShow.ADRewardListener() {
            @Override
            public void onSuccess() {
                mVideo.show();
            }

            @Override
            public void onReward() {
                StarsMainActivity.MrNReward();
            }

            @Override
            public void onError(ADError e) {
                Log.w("Video", "Video onError=============" + e);
            }

            @Override
            public void onClose() {
                Log.w("Video", "Video onClose=============");
            }
        });
    }
}
