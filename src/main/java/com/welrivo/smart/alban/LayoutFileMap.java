/*
 * Builds a static map from layout key strings of the form layout/<name>_0 to R.layout resource
 * ids, filled once in a static block when the class loads. The map is typed String to Integer, so
 * each key string goes with the layout id passed next to it. Seven a_2.t calls each receive the
 * map along with four id and key pairs, and three direct put calls add the last keys, 31 keys in
 * all.
 */
package com.welrivo.smart.alban;

import java.util.HashMap;

public abstract class LayoutFileMap {

  public static final HashMap<String, Integer> map;

  static {
    // The capacity of 31 matches the count of keys added below: seven calls of four keys each,
    // plus three direct puts.
    map = new HashMap<>(31);

    // Arguments run first id, then the map, then key, id, key, id, key, and end on the fourth key.
    // Any new row added to these calls must keep that order.
    androidx.databinding.a_2.t(R.layout.a4, map, "layout/activity_duplicate_file_0",
        R.layout.a5, "layout/activity_duplicate_preview_file_0",
        R.layout.a7, "layout/activity_fm_image_video_0",
        R.layout.a8, "layout/activity_fm_preview_0");
    androidx.databinding.a_2.t(R.layout.ae, map, "layout/activity_similar_photo_0",
        R.layout.af, "layout/activity_similar_photo_detail_0",
        R.layout.ai, "layout/adapter_r_content_0",
        R.layout.aj, "layout/adapter_similar_parent_item_0");
    androidx.databinding.a_2.t(R.layout.ak, map,
        "layout/adapter_similar_photo_child_item_0",
        R.layout.al, "layout/adapter_tik_tok_video_item_0",
        R.layout.au, "layout/c_dialog_base_0",
        R.layout.bi, "layout/dialog_ad_loading_0");
    androidx.databinding.a_2.t(R.layout.bj, map, "layout/dialog_back_app_intercept_0",
        R.layout.bk, "layout/dialog_back_intercept_0",
        R.layout.bl, "layout/dialog_delete_confirm_layout_0",
        R.layout.bn, "layout/dialog_middle_ad_0");
    androidx.databinding.a_2.t(R.layout.bo, map, "layout/dialog_open_perm_0",
        R.layout.bp, "layout/dialog_progress_0",
        R.layout.br, "layout/flow_sort_activity_0",
        R.layout.bs, "layout/flow_sort_fragment_0");
    androidx.databinding.a_2.t(R.layout.bt, map, "layout/flow_sort_list_footer_0",
        R.layout.bu, "layout/flow_sort_list_header_0",
        R.layout.bv, "layout/flow_sort_list_item_0",
        R.layout.c5, "layout/fragment_tit_tok_display_0");
    androidx.databinding.a_2.t(R.layout.cf, map, "layout/item_dupliate_file_layout_0",
        R.layout.cg, "layout/item_duplicate_content_0",
        R.layout.ch, "layout/item_duplicate_top_layout_0",
        R.layout.ci, "layout/item_fm_file_preview_0");
    // The last three keys are added with plain put calls, key first and id second, which is the
    // reverse of how ids and keys are passed in the a_2.t calls.
    map.put("layout/item_fm_image_video_0", R.layout.cj);
    map.put("layout/item_fm_other_file_0", R.layout.ck);
    map.put("layout/item_garbage_display_0", R.layout.cl);
  }
}
