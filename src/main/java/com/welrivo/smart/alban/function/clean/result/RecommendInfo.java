/*
 * Immutable value holding the resource ids for a recommendation card's icon, title, content and
 * action button, plus the FunctionType it recommends. equals compares all five fields, hashCode
 * folds them into one value, and toString lists every field.
 */
package com.welrivo.smart.alban.function.clean.result;

import kotlin.jvm.internal.Intrinsics;
import com.welrivo.smart.alban.function.base.FunctionType;

public final class RecommendInfo {
   public final int iconResId;
   public final int titleResId;
   public final int contentResId;
   public final int actionBtnResId;
   public final FunctionType recommendType;

   public RecommendInfo(int iconResId, int titleResId, int contentResId, int actionBtnResId, FunctionType recommendType) {
      super();
      Intrinsics.checkNotNullParameter(recommendType, "recommendType");
      this.iconResId = iconResId;
      this.titleResId = titleResId;
      this.contentResId = contentResId;
      this.actionBtnResId = actionBtnResId;
      this.recommendType = recommendType;
   }

   @Override
   public final int hashCode() {
      // Starts from the icon id times 31; the enum's hash is added last with no further multiply.
      int result = Integer.hashCode(this.iconResId) * 31;
      int withTitle = androidx.compose.animation.a_2.c(this.titleResId, result, 31);
      int withContent = androidx.compose.animation.a_2.c(this.contentResId, withTitle, 31);
      int withAction = androidx.compose.animation.a_2.c(this.actionBtnResId, withContent, 31);
      return this.recommendType.hashCode() + withAction;
   }

   @Override
   public final boolean equals(Object other) {
      // The same reference skips all field checks and returns true.
      if (this != other) {
         if (!(other instanceof RecommendInfo)) {
            return false;
         }

         RecommendInfo info = (RecommendInfo) other;
         if (this.iconResId != info.iconResId) {
            return false;
         }

         if (this.titleResId != info.titleResId) {
            return false;
         }

         if (this.contentResId != info.contentResId) {
            return false;
         }

         if (this.actionBtnResId != info.actionBtnResId) {
            return false;
         }

         // recommendType is compared by reference, which is exact for enum constants.
         if (this.recommendType != info.recommendType) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final String toString() {
      return "RecommendInfo(iconResId=" + this.iconResId + ", titleResId=" + this.titleResId + ", contentResId=" + this.contentResId
              + ", actionBtnResId=" + this.actionBtnResId + ", recommendType=" + this.recommendType + ")";
   }
}
