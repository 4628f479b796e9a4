/*
 * Click listener shared by several screens, where the id fixed at construction decides how the two
 * stored objects are cast and used on a click. Ids 1 to 5 handle file-manager actions: playing a
 * video, dismissing the duplicate-file prompt, and passing a tapped item to an adapter's result
 * listener. Id 0 goes to N7, and any other id passes the click on to another listener. Each id
 * must be paired with objects of the matching types, or the cast throws ClassCastException when
 * the view is clicked.
 */
package callbacks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.inmobi.media.N7;
import com.inmobi.media.m7_2;
import com.welrivo.smart.alban.function.files.core.models.DuplicateFile;
import com.welrivo.smart.alban.function.files.core.models.SelectItem;
import com.welrivo.smart.alban.function.files.ui.MaxCFileManagerDuplicateFileActivity;
import com.welrivo.smart.alban.function.files.ui.ResultCallback;
import com.welrivo.smart.alban.function.widget.CommonTitleLayout;

import app.filelist.DuplicateItemAdapter;
import app.filelist.FileItemAdapter;
import app.filelist.MediaItemAdapter;
import prefs.UserSettingsStore;
import prefstore.PreferenceEditor;
import prefstore.PreferenceStore;

import java.io.File;

public final class ClickDispatchListener implements View.OnClickListener {
  // Selects the action to perform.
  public final int id;
  /**
   * Typed as Object because each case casts it differently; for example, id 4 expects a
   * MediaItemAdapter here and a SelectItem in second.
   */
  public final Object first;
  public final Object second;

  public ClickDispatchListener(final int id, final Object first, final Object second) {
    super();
    this.id = id;
    this.first = first;
    this.second = second;
  }

  public final void onClick(final View view) {
    final int which = id;
    final Object second = this.second;
    final Object first = this.first;
    switch (which) {
      case 0: {
        N7.a((N7) first, (m7_2) second, view);
        break;
      }
      case 1: {
        // Open the video in an external player through the file provider.
        final SelectItem videoItem = (SelectItem) first;
        final Context context = (Context) second;
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        final File file = new File(videoItem.getItem().getPath());
        // The authority string must match a FileProvider declared in the app manifest, otherwise
        // getUriForFile throws IllegalArgumentException. The URI is built from the clicked view's
        // context.
        final Uri uri = FileProvider.getUriForFile(
          view.getContext(),
          "com.welrivo.smart.alban.file.provider",
          file
        );
        // The read and write grants let the receiving app open the content URI. setFlags replaces
        // any flags already on the intent rather than adding to them.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(uri, "video/*");
        context.startActivity(intent);
        break;
      }
      case 2: {
        // Remember that the duplicate-file prompt was dismissed and hide it.
        final UserSettingsStore settingsStore = (UserSettingsStore) first;
        final MaxCFileManagerDuplicateFileActivity activity = (MaxCFileManagerDuplicateFileActivity) second;
        final PreferenceEditor editor = new PreferenceEditor((PreferenceStore) settingsStore);
        // Code that reads this flag back must use exactly the same key string.
        editor.putBoolean("is_prompt_dupliate_file", true);
        editor.apply();
        activity.binding.promptLayout.setVisibility(View.GONE);
        break;
      }
      case 3: {
        final DuplicateItemAdapter adapter = (DuplicateItemAdapter) first;
        final DuplicateFile duplicateFile = (DuplicateFile) second;
        final ResultCallback callback = adapter.listener;
        // With no listener set, the click on a duplicate entry is ignored.
        if (callback != null) {
          callback.onResult(duplicateFile);
        }
        break;
      }
      case 4: {
        final MediaItemAdapter adapter = (MediaItemAdapter) first;
        final SelectItem item = (SelectItem) second;
        // The listener is called without a null check here, unlike id 3.
        adapter.listener.onResult(item);
        break;
      }
      case 5: {
        final FileItemAdapter adapter = (FileItemAdapter) first;
        final SelectItem item = (SelectItem) second;
        adapter.listener.onResult(item);
        break;
      }
      default: {
        final View.OnClickListener onClickListener = (View.OnClickListener) first;
        final CommonTitleLayout layout = (CommonTitleLayout) second;
        // The listener receives the layout's back view as the clicked view, not the view that was
        // actually tapped.
        onClickListener.onClick(layout.getBackView());
        break;
      }
    }
  }
}
