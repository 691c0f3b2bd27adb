// Stand-in for the ad service SDK's error, not rebuilt here; the stand-in reports none.
package com.finder.ij.h;

public class ADError {
}
