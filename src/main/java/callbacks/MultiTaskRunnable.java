/*
 * Runnable that bundles many unrelated deferred calls into one class. The id picks a case, and the
 * two stored objects are cast to the types that case needs and passed to a static method. Most
 * cases forward into InMobi media and SDK classes. Case 26 reads media through FileDataProvider,
 * case 28 and the default forward into Unity Ads classes, and case 27 does nothing. A mismatch
 * between the id and the object types shows up only when run is called, as a ClassCastException.
 */
package callbacks;

import android.app.ApplicationExitInfo;
import android.content.Context;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.E0;
import com.inmobi.media.N4;
import com.inmobi.media.N5;
import com.inmobi.media.N8;
import com.inmobi.media.O0;
import com.inmobi.media.P1;
import com.inmobi.media.Pa;
import com.inmobi.media.Q6;
import com.inmobi.media.R5;
import com.inmobi.media.Rc;
import com.inmobi.media.Sa;
import com.inmobi.media.U9;
import com.inmobi.media.V0;
import com.inmobi.media.V1;
import com.inmobi.media.V9;
import com.inmobi.media.Xb;
import com.inmobi.media.b8_2;
import com.inmobi.media.e8_2;
import com.inmobi.media.h2_2;
import com.inmobi.media.k2_2;
import com.inmobi.media.k_2;
import com.inmobi.media.l7_2;
import com.inmobi.media.m6_2;
import com.inmobi.media.nc;
import com.inmobi.media.p1_2;
import com.inmobi.media.q1_2;
import com.inmobi.media.rc;
import com.inmobi.media.s0_2;
import com.inmobi.media.v3_2;
import com.inmobi.media.w5_2;
import com.inmobi.media.ya;
import com.inmobi.media.z7_2;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.services.ads.UnityAdsImplementation;
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager;

import com.welrivo.smart.alban.function.files.core.control.FileDataProvider;

import functions.OneArgFunction;
import util.log.DebugLog;

import java.util.ArrayList;
import java.util.Map;

public final class MultiTaskRunnable implements Runnable {
  // Selects the action to perform.
  public final int id;
  /**
   * For example, id 14 expects an rc here and a byte array in second, while id 12 passes second on
   * without any cast.
   */
  public final Object first;
  public final Object second;

  public MultiTaskRunnable(final int id, final Object first, final Object second) {
    super();
    this.id = id;
    this.first = first;
    this.second = second;
  }

  public final void run() {
    final int which = id;
    final Object second = this.second;
    final Object first = this.first;
    switch (which) {
      case 0: {
        N8.a((b8_2) first, (e8_2) second);
        break;
      }
      case 1: {
        O0.a((O0) first, (ApplicationExitInfo) second);
        break;
      }
      case 2: {
        Pa.a((Pa) first, (Sa) second);
        break;
      }
      case 3: {
        Q6.a((P1) first, (Q6) second);
        break;
      }
      case 4: {
        R5.a((Map) first, (N5) second);
        break;
      }
      case 5: {
        V0.a((Context) first, (V0) second);
        break;
      }
      case 6: {
        V9.a((OneArgFunction) first, (U9) second);
        break;
      }
      case 7: {
        com.inmobi.media.f1_2.b((k_2) first, (String) second);
        break;
      }
      case 8: {
        h2_2.a((V1) first, (N4) second);
        break;
      }
      case 9: {
        k2_2.a((k2_2) first, (ViewGroup) second);
        break;
      }
      case 10: {
        l7_2.a((l7_2) first, (Rc) second);
        break;
      }
      case 11: {
        m6_2.a((m6_2) first, (Context) second);
        break;
      }
      case 12: {
        // This is the only case that does not cast second, so any object or null reaches nc.a.
        nc.a((nc) first, second);
        break;
      }
      case 13: {
        q1_2.a((q1_2) first, (RelativeLayout) second);
        break;
      }
      // Cases 14 to 18 all call an overload of rc.a. The cast on second picks the overload at
      // compile time, so changing a case's cast changes which method runs.
      case 14: {
        rc.a((rc) first, (byte[]) second);
        break;
      }
      case 15: {
        rc.a((rc) first, (String) second);
        break;
      }
      case 16: {
        rc.a((rc) first, (p1_2) second);
        break;
      }
      case 17: {
        rc.a((rc) first, (Xb) second);
        break;
      }
      case 18: {
        rc.a((rc) first, (AdMetaInfo) second);
        break;
      }
      case 19: {
        v3_2.b((WindowInsets) first, (Context) second);
        break;
      }
      case 20: {
        // Cases 20 and 21 likewise reach different v3_2.a overloads, chosen by casting first to
        // Integer or to Map.
        v3_2.a((Integer) first, (Context) second);
        break;
      }
      case 21: {
        v3_2.a((Map) first, (Context) second);
        break;
      }
      case 22: {
        com.inmobi.media.w0.a((z7_2) first, (E0) second);
        break;
      }
      case 23: {
        w5_2.a((w5_2) first, (s0_2) second);
        break;
      }
      case 24: {
        ya.a((ya) first, (String) second);
        break;
      }
      case 25: {
        InMobiSdk.c((SdkInitializationListener) first, (String) second);
        break;
      }
      case 26: {
        final FileDataProvider provider = (FileDataProvider) first;
        final ArrayList curMedia = (ArrayList) second;
        // Exceptions from readMedia are swallowed so that the counter decrement below still runs.
        // If an exception escaped, the decrement would be skipped and the running-task count would
        // stay one too high. Only Exception is caught, so an Error still skips the decrement.
        try {
          provider.readMedia(curMedia);
        } catch (Exception e) {
          // Failures while reading the media list are ignored.
        }
        // Lowers the shared running-task count atomically and logs the new value; for example, 3
        // running tasks become 2, and 2 is logged.
        DebugLog.log(provider.runningTasks.decrementAndGet());
        break;
      }
      case 27: {
        // Nothing to do for this task.
        break;
      }
      case 28: {
        UnityAdsImplementation.c((IUnityAdsLoadListener) first, (String) second);
        break;
      }
      // Any id outside 0 to 28, negatives included, lands here and casts first to
      // BiddingBaseManager.
      default: {
        BiddingBaseManager.b((BiddingBaseManager) first, (String) second);
        break;
      }
    }
  }
}
