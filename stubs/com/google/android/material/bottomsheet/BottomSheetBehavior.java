// Stand-in for the Material Components bottom sheet (the library is not in the build), with the
// obfuscated members the app's settle runnable (com.bumptech.glide.l_2 case 3) uses: M the drag
// helper, L the state (2 = settling), j(state) to set the state.
package com.google.android.material.bottomsheet;

import androidx.customview.widget.ViewDragHelper;

public class BottomSheetBehavior {
    public ViewDragHelper M;
    public int L;

    public void j(int state) {
        L = state;
    }
}
