/*
 * Resolves the generated binding class for an inflated layout. getDataBinder turns the framework
 * layout resource id into a local number from 1 to 31 through layoutIds, checks the tag on the
 * root view, and constructs the matching binding. The static initializer fills layoutIds once, and
 * the switch in getDataBinder must cover the same 31 local numbers. getLayoutId looks up layout
 * names through LayoutFileMap, and convertBrIdToString turns variable ids into names through
 * BindingKeys. collectDependencies returns two more mappers, which the data binding framework also
 * consults for layouts that this mapper does not list.
 */
package com.welrivo.smart.alban;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import layoutbinding.ActivityDuplicateFileBinding;
import layoutbinding.ActivityDuplicatePreviewFileBinding;
import layoutbinding.ActivityFmImageVideoBinding;
import layoutbinding.ActivityFmPreviewBinding;
import layoutbinding.ActivitySimilarPhotoBinding;
import layoutbinding.ActivitySimilarPhotoDetailBinding;
import layoutbinding.AdapterRContentBinding;
import layoutbinding.AdapterSimilarParentItemBinding;
import layoutbinding.AdapterSimilarPhotoChildItemBinding;
import layoutbinding.AdapterTikTokVideoItemBinding;
import layoutbinding.CDialogBaseBinding;
import layoutbinding.DialogAdLoadingBinding;
import layoutbinding.DialogBackAppInterceptBinding;
import layoutbinding.DialogBackInterceptBinding;
import layoutbinding.DialogDeleteConfirmLayoutBinding;
import layoutbinding.DialogMiddleAdBinding;
import layoutbinding.DialogOpenPermBinding;
import layoutbinding.DialogProgressBinding;
import layoutbinding.FlowSortActivityBinding;
import layoutbinding.FlowSortFragmentBinding;
import layoutbinding.FlowSortListFooterBinding;
import layoutbinding.FlowSortListHeaderBinding;
import layoutbinding.FlowSortListItemBinding;
import layoutbinding.FragmentTitTokDisplayBinding;
import layoutbinding.ItemDupliateFileLayoutBinding;
import layoutbinding.ItemDuplicateContentBinding;
import layoutbinding.ItemDuplicateTopLayoutBinding;
import layoutbinding.ItemFmFilePreviewBinding;
import layoutbinding.ItemFmImageVideoBinding;
import layoutbinding.ItemFmOtherFileBinding;
import layoutbinding.ItemGarbageDisplayBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local numbers start at 1 and run to 31 without gaps. Zero is left free because
     * SparseIntArray.get returns 0 for an id that is not in layoutIds, and getDataBinder treats
     * any value that is not above 0 as an unknown layout.
     */
    private static final int LAYOUT_ACTIVITYDUPLICATEFILE = 1;
    private static final int LAYOUT_ACTIVITYDUPLICATEPREVIEWFILE = 2;
    private static final int LAYOUT_ACTIVITYFMIMAGEVIDEO = 3;
    private static final int LAYOUT_ACTIVITYFMPREVIEW = 4;
    private static final int LAYOUT_ACTIVITYSIMILARPHOTO = 5;
    private static final int LAYOUT_ACTIVITYSIMILARPHOTODETAIL = 6;
    /**
     * Numbers 7 to 10 belong to the adapter_* layouts, 11 to c_dialog_base, and 12 to 18 to the
     * dialog_* layouts.
     */
    private static final int LAYOUT_ADAPTERRCONTENT = 7;
    private static final int LAYOUT_ADAPTERSIMILARPARENTITEM = 8;
    private static final int LAYOUT_ADAPTERSIMILARPHOTOCHILDITEM = 9;
    private static final int LAYOUT_ADAPTERTIKTOKVIDEOITEM = 10;
    private static final int LAYOUT_CDIALOGBASE = 11;
    private static final int LAYOUT_DIALOGADLOADING = 12;
    private static final int LAYOUT_DIALOGBACKAPPINTERCEPT = 13;
    private static final int LAYOUT_DIALOGBACKINTERCEPT = 14;
    private static final int LAYOUT_DIALOGDELETECONFIRMLAYOUT = 15;
    private static final int LAYOUT_DIALOGMIDDLEAD = 16;
    private static final int LAYOUT_DIALOGOPENPERM = 17;
    private static final int LAYOUT_DIALOGPROGRESS = 18;
    /**
     * Numbers 19 to 23 belong to the five flow_sort_* layouts, 24 to the fragment layout, and 25
     * to 31 to the item_* layouts.
     */
    private static final int LAYOUT_FLOWSORTACTIVITY = 19;
    private static final int LAYOUT_FLOWSORTFRAGMENT = 20;
    private static final int LAYOUT_FLOWSORTLISTFOOTER = 21;
    private static final int LAYOUT_FLOWSORTLISTHEADER = 22;
    private static final int LAYOUT_FLOWSORTLISTITEM = 23;
    private static final int LAYOUT_FRAGMENTTITTOKDISPLAY = 24;
    private static final int LAYOUT_ITEMDUPLIATEFILELAYOUT = 25;
    private static final int LAYOUT_ITEMDUPLICATECONTENT = 26;
    private static final int LAYOUT_ITEMDUPLICATETOPLAYOUT = 27;
    private static final int LAYOUT_ITEMFMFILEPREVIEW = 28;
    private static final int LAYOUT_ITEMFMIMAGEVIDEO = 29;
    private static final int LAYOUT_ITEMFMOTHERFILE = 30;
    /**
     * The highest local number, 31, equals the count of layouts handled. A new layout needs the
     * next number, an entry in layoutIds and a case in the switch, all three together.
     */
    private static final int LAYOUT_ITEMGARBAGEDISPLAY = 31;

    /**
     * Maps R.layout resource ids to the local numbers above and is sized for its 31 entries. The
     * array is public and mutable. An extra entry whose value has no case in the switch passes the
     * tag check in getDataBinder and then reaches return null.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(31);

    static {
        // Runs once, when the class is initialised, before any lookup. Each entry only picks a
        // local number, and the case for that number decides which tag is accepted. For example,
        // R.layout.a4 gives 1, and 1 accepts only the tag layout/activity_duplicate_file_0.
        layoutIds.put(R.layout.a4, LAYOUT_ACTIVITYDUPLICATEFILE);
        layoutIds.put(R.layout.a5, LAYOUT_ACTIVITYDUPLICATEPREVIEWFILE);
        layoutIds.put(R.layout.a7, LAYOUT_ACTIVITYFMIMAGEVIDEO);
        layoutIds.put(R.layout.a8, LAYOUT_ACTIVITYFMPREVIEW);
        layoutIds.put(R.layout.ae, LAYOUT_ACTIVITYSIMILARPHOTO);
        layoutIds.put(R.layout.af, LAYOUT_ACTIVITYSIMILARPHOTODETAIL);
        layoutIds.put(R.layout.ai, LAYOUT_ADAPTERRCONTENT);
        layoutIds.put(R.layout.aj, LAYOUT_ADAPTERSIMILARPARENTITEM);
        layoutIds.put(R.layout.ak, LAYOUT_ADAPTERSIMILARPHOTOCHILDITEM);
        layoutIds.put(R.layout.al, LAYOUT_ADAPTERTIKTOKVIDEOITEM);
        layoutIds.put(R.layout.au, LAYOUT_CDIALOGBASE);
        // A second put with the same resource id would overwrite the earlier entry, so each
        // R.layout field may appear only once in this block.
        layoutIds.put(R.layout.bi, LAYOUT_DIALOGADLOADING);
        layoutIds.put(R.layout.bj, LAYOUT_DIALOGBACKAPPINTERCEPT);
        layoutIds.put(R.layout.bk, LAYOUT_DIALOGBACKINTERCEPT);
        layoutIds.put(R.layout.bl, LAYOUT_DIALOGDELETECONFIRMLAYOUT);
        layoutIds.put(R.layout.bn, LAYOUT_DIALOGMIDDLEAD);
        layoutIds.put(R.layout.bo, LAYOUT_DIALOGOPENPERM);
        layoutIds.put(R.layout.bp, LAYOUT_DIALOGPROGRESS);
        // The order of puts here does not matter for lookups. Only the pairing of each resource id
        // with its local number does.
        layoutIds.put(R.layout.br, LAYOUT_FLOWSORTACTIVITY);
        layoutIds.put(R.layout.bs, LAYOUT_FLOWSORTFRAGMENT);
        layoutIds.put(R.layout.bt, LAYOUT_FLOWSORTLISTFOOTER);
        layoutIds.put(R.layout.bu, LAYOUT_FLOWSORTLISTHEADER);
        layoutIds.put(R.layout.bv, LAYOUT_FLOWSORTLISTITEM);
        // The local values must stay unique across the block, because the switch selects the
        // binding class by value alone.
        layoutIds.put(R.layout.c5, LAYOUT_FRAGMENTTITTOKDISPLAY);
        layoutIds.put(R.layout.cf, LAYOUT_ITEMDUPLIATEFILELAYOUT);
        layoutIds.put(R.layout.cg, LAYOUT_ITEMDUPLICATECONTENT);
        layoutIds.put(R.layout.ch, LAYOUT_ITEMDUPLICATETOPLAYOUT);
        layoutIds.put(R.layout.ci, LAYOUT_ITEMFMFILEPREVIEW);
        layoutIds.put(R.layout.cj, LAYOUT_ITEMFMIMAGEVIDEO);
        layoutIds.put(R.layout.ck, LAYOUT_ITEMFMOTHERFILE);
        layoutIds.put(R.layout.cl, LAYOUT_ITEMGARBAGEDISPLAY);
    }

    /**
     * Builds a new list on every call. It holds one mapper from
     * androidx.databinding.library.baseAdapters and one from com.chad.library, in that order.
     */
    @Override
    public final List collectDependencies() {
        List result = new ArrayList(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        return result;
    }

    /**
     * Casts the value that BindingKeys.keys holds for localId to String and returns it as is. For
     * an id with no entry, the method returns whatever that lookup gives back.
     */
    @Override
    public final String convertBrIdToString(int localId) {
        return (String) BindingKeys.keys.get(localId);
    }

    /**
     * Returns null for a layout id that layoutIds does not hold. For a known layout it throws
     * RuntimeException when the root view has no tag, and IllegalArgumentException when the tag is
     * not the one expected for that layout. Otherwise it returns a new binding built from view and
     * component.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A missing key yields 0, so an unknown layout skips the whole block and reaches the final
        // return null without the view being touched.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read once and compared against exactly one string per case, always ending
            // in _0. Any other value fails String.equals and leads to the throw in that case,
            // including a tag object that is not a String.
            Object tag = view.getTag();
            if (tag == null) {
                // The null check comes before the switch, so an untagged view of any known layout
                // ends in this one error rather than in a per-layout message.
                throw new RuntimeException("view must have a tag");
            }
            // Each local number from 1 to 31 has a case, and each case either returns or throws.
            // With the table as filled above, no known layout falls through to the final return.
            switch (localizedLayoutId) {
                // Example: a view from R.layout.a4 maps to 1 and lands here. With the tag
                // layout/activity_duplicate_file_0 it gets an ActivityDuplicateFileBinding; with
                // any other tag the method throws.
                case LAYOUT_ACTIVITYDUPLICATEFILE: {
                    if ("layout/activity_duplicate_file_0".equals(tag)) {
                        return new ActivityDuplicateFileBinding(view, component);
                    }
                    // The exception message is the result of androidx.databinding.a_2.m called
                    // with the fixed text and the received tag, so the received value is passed
                    // along with the error.
                    throw new IllegalArgumentException((androidx.databinding.a_2.m("The tag for activity_duplicate_file is invalid. Received: ", tag)));
                }
                case LAYOUT_ACTIVITYDUPLICATEPREVIEWFILE: {
                    if ("layout/activity_duplicate_preview_file_0".equals(tag)) {
                        return new ActivityDuplicatePreviewFileBinding(view, component);
                    }
                    throw new IllegalArgumentException((androidx.databinding.a_2.m("The tag for activity_duplicate_preview_file is invalid. Received: ", tag)));
                }
                case LAYOUT_ACTIVITYFMIMAGEVIDEO: {
                    if ("layout/activity_fm_image_video_0".equals(tag)) {
                        return new ActivityFmImageVideoBinding(view, component);
                    }
                    throw new IllegalArgumentException((androidx.databinding.a_2.m("The tag for activity_fm_image_video is invalid. Received: ", tag)));
                }
                case LAYOUT_ACTIVITYFMPREVIEW: {
                    if ("layout/activity_fm_preview_0".equals(tag)) {
                        return new ActivityFmPreviewBinding(view, component);
                    }
                    throw new IllegalArgumentException((androidx.databinding.a_2.m("The tag for activity_fm_preview is invalid. Received: ", tag)));
                }
                case LAYOUT_ACTIVITYSIMILARPHOTO: {
                    if ("layout/activity_similar_photo_0".equals(tag)) {
                        return new ActivitySimilarPhotoBinding(view, component);
                    }
                    throw new IllegalArgumentException((androidx.databinding.a_2.m("The tag for activity_similar_photo is invalid. Received: ", tag)));
                }
                case LAYOUT_ACTIVITYSIMILARPHOTODETAIL: {
                    if ("layout/activity_similar_photo_detail_0".equals(tag)) {
                        return new ActivitySimilarPhotoDetailBinding(view, component);
                    }
                    throw new IllegalArgumentException((androidx.databinding.a_2.m("The tag for activity_similar_photo_detail is invalid. Received: ", tag)));
                }
                // The adapter_* cases follow the same pattern as the activity cases. A binding is
                // created anew on every call, and nothing here caches or reuses an earlier one.
                case LAYOUT_ADAPTERRCONTENT: {
                    if ("layout/adapter_r_content_0".equals(tag)) {
                        return new AdapterRContentBinding(view, component);
                    }
                    throw new IllegalArgumentException((androidx.databinding.a_2.m("The tag for adapter_r_content is invalid. Received: ", tag)));
                }
                case LAYOUT_ADAPTERSIMILARPARENTITEM: {
                    if ("layout/adapter_similar_parent_item_0".equals(tag)) {
                        return new AdapterSimilarParentItemBinding(view, component);
                    }
                    throw new IllegalArgumentException((androidx.databinding.a_2.m("The tag for adapter_similar_parent_item is invalid. Received: ", tag)));
                }
                case LAYOUT_ADAPTERSIMILARPHOTOCHILDITEM: {
                    if ("layout/adapter_similar_photo_child_item_0".equals(tag)) {
                        return new AdapterSimilarPhotoChildItemBinding(view, component);
                    }
                    throw new IllegalArgumentException((androidx.databinding.a_2.m("The tag for adapter_similar_photo_child_item is invalid. Received: ", tag)));
                }
                case LAYOUT_ADAPTERTIKTOKVIDEOITEM: {
                    if ("layout/adapter_tik_tok_video_item_0".equals(tag)) {
                        return new AdapterTikTokVideoItemBinding(view, component);
                    }
                    throw new IllegalArgumentException((androidx.databinding.a_2.m("The tag for adapter_tik_tok_video_item is invalid. Received: ", tag)));
                }
                // Local number 11 accepts only layout/c_dialog_base_0. Like every other case, it
                // passes the caller's component straight to the binding constructor.
                case LAYOUT_CDIALOGBASE: {
                    if ("layout/c_dialog_base_0".equals(tag)) {
                        return new CDialogBaseBinding(view, component);
                    }
                    throw new IllegalArgumentException((androidx.databinding.a_2.m("The tag for c_dialog_base is invalid. Received: ", tag)));
                }
                // The seven dialog_* cases (12 to 18) start here. Each has its own expected tag
                // and its own error text that names the layout.
                case LAYOUT_DIALOGADLOADING: {
                    if ("layout/dialog_ad_loading_0".equals(tag)) {
                        return new DialogAdLoadingBinding(view, component);
                    }
                    throw new IllegalArgumentException((androidx.databinding.a_2.m("The tag for dialog_ad_loading is invalid. Received: ", tag)));
                }
                case LAYOUT_DIALOGBACKAPPINTERCEPT: {
                    if ("layout/dialog_back_app_intercept_0".equals(tag)) {
                        return new DialogBackAppInterceptBinding(view, component);
                    }
                    throw new IllegalArgumentException((androidx.databinding.a_2.m("The tag for dialog_back_app_intercept is invalid. Received: ", tag)));
                }
                case LAYOUT_DIALOGBACKINTERCEPT: {
                    if ("layout/dialog_back_intercept_0".equals(tag)) {
                        return new DialogBackInterceptBinding(view, component);
                    }
                    throw new IllegalArgumentException((androidx.databinding.a_2.m("The tag for dialog_back_intercept is invalid. Received: ", tag)));
                }
                case LAYOUT_DIALOGDELETECONFIRMLAYOUT: {
                    if ("layout/dialog_delete_confirm_layout_0".equals(tag)) {
                        return new DialogDeleteConfirmLayoutBinding(view, component);
                    }
                    throw new IllegalArgumentException((androidx.databinding.a_2.m("The tag for dialog_delete_confirm_layout is invalid. Received: ", tag)));
                }
                case LAYOUT_DIALOGMIDDLEAD: {
                    if ("layout/dialog_middle_ad_0".equals(tag)) {
                        return new DialogMiddleAdBinding(view, component);
                    }
                    throw new IllegalArgumentException((androidx.databinding.a_2.m("The tag for dialog_middle_ad is invalid. Received: ", tag)));
                }
                case LAYOUT_DIALOGOPENPERM: {
                    if ("layout/dialog_open_perm_0".equals(tag)) {
                        return new DialogOpenPermBinding(view, component);
                    }
                    throw new IllegalArgumentException((androidx.databinding.a_2.m("The tag for dialog_open_perm is invalid. Received: ", tag)));
                }
                case LAYOUT_DIALOGPROGRESS: {
                    if ("layout/dialog_progress_0".equals(tag)) {
                        return new DialogProgressBinding(view, component);
                    }
                    throw new IllegalArgumentException((androidx.databinding.a_2.m("The tag for dialog_progress is invalid. Received: ", tag)));
                }
                // The five flow_sort_* cases (19 to 23) start here, one per activity, fragment,
                // footer, header and list item layout.
                case LAYOUT_FLOWSORTACTIVITY: {
                    if ("layout/flow_sort_activity_0".equals(tag)) {
                        return new FlowSortActivityBinding(view, component);
                    }
                    throw new IllegalArgumentException((androidx.databinding.a_2.m("The tag for flow_sort_activity is invalid. Received: ", tag)));
                }
                case LAYOUT_FLOWSORTFRAGMENT: {
                    if ("layout/flow_sort_fragment_0".equals(tag)) {
                        return new FlowSortFragmentBinding(view, component);
                    }
                    throw new IllegalArgumentException((androidx.databinding.a_2.m("The tag for flow_sort_fragment is invalid. Received: ", tag)));
                }
                case LAYOUT_FLOWSORTLISTFOOTER: {
                    if ("layout/flow_sort_list_footer_0".equals(tag)) {
                        return new FlowSortListFooterBinding(view, component);
                    }
                    throw new IllegalArgumentException((androidx.databinding.a_2.m("The tag for flow_sort_list_footer is invalid. Received: ", tag)));
                }
                case LAYOUT_FLOWSORTLISTHEADER: {
                    if ("layout/flow_sort_list_header_0".equals(tag)) {
                        return new FlowSortListHeaderBinding(view, component);
                    }
                    throw new IllegalArgumentException((androidx.databinding.a_2.m("The tag for flow_sort_list_header is invalid. Received: ", tag)));
                }
                case LAYOUT_FLOWSORTLISTITEM: {
                    if ("layout/flow_sort_list_item_0".equals(tag)) {
                        return new FlowSortListItemBinding(view, component);
                    }
                    throw new IllegalArgumentException((androidx.databinding.a_2.m("The tag for flow_sort_list_item is invalid. Received: ", tag)));
                }
                // Local number 24 requires the tag layout/fragment_tit_tok_display_0 exactly as
                // written, since the match is by String.equals.
                case LAYOUT_FRAGMENTTITTOKDISPLAY: {
                    if ("layout/fragment_tit_tok_display_0".equals(tag)) {
                        return new FragmentTitTokDisplayBinding(view, component);
                    }
                    throw new IllegalArgumentException((androidx.databinding.a_2.m("The tag for fragment_tit_tok_display is invalid. Received: ", tag)));
                }
                // The item_* cases (25 to 31) start here. Each tag string must match its layout
                // name character for character, as in item_dupliate_file_layout.
                case LAYOUT_ITEMDUPLIATEFILELAYOUT: {
                    if ("layout/item_dupliate_file_layout_0".equals(tag)) {
                        return new ItemDupliateFileLayoutBinding(view, component);
                    }
                    throw new IllegalArgumentException((androidx.databinding.a_2.m("The tag for item_dupliate_file_layout is invalid. Received: ", tag)));
                }
                case LAYOUT_ITEMDUPLICATECONTENT: {
                    if ("layout/item_duplicate_content_0".equals(tag)) {
                        return new ItemDuplicateContentBinding(view, component);
                    }
                    throw new IllegalArgumentException((androidx.databinding.a_2.m("The tag for item_duplicate_content is invalid. Received: ", tag)));
                }
                case LAYOUT_ITEMDUPLICATETOPLAYOUT: {
                    if ("layout/item_duplicate_top_layout_0".equals(tag)) {
                        return new ItemDuplicateTopLayoutBinding(view, component);
                    }
                    throw new IllegalArgumentException((androidx.databinding.a_2.m("The tag for item_duplicate_top_layout is invalid. Received: ", tag)));
                }
                case LAYOUT_ITEMFMFILEPREVIEW: {
                    if ("layout/item_fm_file_preview_0".equals(tag)) {
                        return new ItemFmFilePreviewBinding(view, component);
                    }
                    throw new IllegalArgumentException((androidx.databinding.a_2.m("The tag for item_fm_file_preview is invalid. Received: ", tag)));
                }
                case LAYOUT_ITEMFMIMAGEVIDEO: {
                    if ("layout/item_fm_image_video_0".equals(tag)) {
                        return new ItemFmImageVideoBinding(view, component);
                    }
                    throw new IllegalArgumentException((androidx.databinding.a_2.m("The tag for item_fm_image_video is invalid. Received: ", tag)));
                }
                case LAYOUT_ITEMFMOTHERFILE: {
                    if ("layout/item_fm_other_file_0".equals(tag)) {
                        return new ItemFmOtherFileBinding(view, component);
                    }
                    throw new IllegalArgumentException((androidx.databinding.a_2.m("The tag for item_fm_other_file is invalid. Received: ", tag)));
                }
                // This is the last case, for local number 31. Its layout is the last entry put
                // into layoutIds.
                case LAYOUT_ITEMGARBAGEDISPLAY: {
                    if ("layout/item_garbage_display_0".equals(tag)) {
                        return new ItemGarbageDisplayBinding(view, component);
                    }
                    throw new IllegalArgumentException((androidx.databinding.a_2.m("The tag for item_garbage_display is invalid. Received: ", tag)));
                }
            }
        }
        // Reached only when layoutIds has no entry for layoutId, or has one whose value is not
        // above 0.
        return null;
    }

    /**
     * Reverse lookup from a layout name key to its resource id through LayoutFileMap.map. The
     * method returns 0 to mean not found, both for a null key and for a key with no entry.
     */
    @Override
    public final int getLayoutId(String key) {
        if (key == null) {
            return 0;
        }
        // The stored value is cast to Integer, so a value of any other type would throw
        // ClassCastException here.
        Integer tmpVal = (Integer) LayoutFileMap.map.get(key);
        return tmpVal == null ? 0 : tmpVal.intValue();
    }

    /**
     * Handles the array form of the view argument. It returns null for a null or empty array and
     * for unknown layouts. For a known layout it requires a tag on views[0], throwing
     * RuntimeException if there is none, and then still returns null, so no binding is produced
     * through this method.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is examined. The other entries in the array are never
            // read.
            Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
