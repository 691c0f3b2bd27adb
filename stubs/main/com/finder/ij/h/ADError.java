// Stand-in for the ad service SDK's error, not rebuilt here.
package com.finder.ij.h;

public class ADError {
    public final String message;

    public ADError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
