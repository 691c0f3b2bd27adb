// Stand-in for the ad service SDK's listener, not rebuilt here.
package com.finder.ij.h;

public interface ADListener {
    void onSuccess();

    void onError(ADError e);

    void onClose();
}
