// Stand-in for the shrunk build of Material Components' bottom sheet, whose obfuscated members the
// real library (in the build) does not have; kept apart from its package. It holds the
// obfuscated members the app's settle runnable (com.bumptech.glide.l_2 case 3) uses: M the drag
// helper, L the state (2 = settling), j(state) to set the state.
package bottomsheet;

import androidx.customview.widget.ViewDragHelper;

public class BottomSheetBehavior {
    public ViewDragHelper M;
    public int L;

    public void j(int state) {
        L = state;
    }
}
