/*
 * Shows one category of local files, chosen by the intent's media_type extra, and lets the user
 * select files and delete them. onCreate picks either a list binder or a 3-column grid binder,
 * attaches an ActivityObserver to the matching FileDataProvider LiveData and starts that load.
 * groupFiles turns a loaded list into mediaGroups: one group holding every file plus one group per
 * top-level folder. setupTabs then rebuilds the tab strip from that map. selectedItems is the
 * shared selection that onResume, updateSelectionUi and DeleteFilesCallback read and change, and
 * loadData repeats the provider load after a deletion.
 */
package com.welrivo.smart.alban.function.files.ui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.google.firebase.crashlytics.internal.common.d
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.base.BaseFunctionActivity
import com.welrivo.smart.alban.function.base.FunctionType
import com.welrivo.smart.alban.function.clean.ActionDispatcher
import com.welrivo.smart.alban.function.dialog.EmptyFilesDialog
import com.welrivo.smart.alban.function.files.core.control.FileDataProvider
import com.welrivo.smart.alban.function.files.core.extensions.FileMediaUtils
import com.welrivo.smart.alban.function.files.core.models.Medium
import com.welrivo.smart.alban.function.files.core.models.SelectItem
import com.welrivo.smart.alban.function.widget.MediumBoldTextView
import com.simplemobiletools.commons.extensions.a_2
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.e0_2
import app.filelist.FileItemAdapter
import app.filelist.MediaItemAdapter
import layoutbinding.FileManagerBinding
import com.google.common.reflect.s_2
import app.tracker.EventTracker
import tablistener.TabSelectedListener
import background.BackgroundTask
import kotlin.properties.Delegates

class MaxCFileManagerActivity : BaseFunctionActivity() {

    /**
     * Any call made before parseIntent replaces mediaType sees the image default.
     */
    override fun getFunctionType(): FunctionType = mediaType

    override fun onFunctionTypeChanged(type: FunctionType) {
    }

    /**
     * Delegates.notNull makes any read of id before onCreate assigns it throw
     * IllegalStateException.
     */
    private val idDelegate = Delegates.notNull<Int>()

    var id by idDelegate

    lateinit var context: Context

    var adapter: MultiTypeAdapter? = null
    /**
     * onResume recomputes this from the adapter. DeleteFilesCallback reads it to decide whether a
     * folder group is dropped as a whole.
     */
    var selectAll = false
    private var emptyFilesDialog: EmptyFilesDialog? = null

    lateinit var binding: FileManagerBinding

    /**
     * Appended to trackSource to form the key that is checked before llTip is made visible.
     */
    val tipKey = "_tip`"

    var sourceName:String? = ""

    lateinit var fileDataProvider: FileDataProvider

    var mediaType: FunctionType = FunctionType.FILE_MANAGER_IMAGE

    val trackSource: String
        get() = mediaType.trackSource

    /**
     * Tag of the selected tab. The value allTabKey stands for the combined list.
     */
    var currentTabKey = allTabKey

    /**
     * Holds allTabKey, whose list contains every file, plus one key per folder name from
     * getFolderName. Each file therefore sits in two lists, and deletions must update both.
     */
    val mediaGroups = ConcurrentHashMap<String, ArrayList<Medium>>()

    /**
     * The files chosen for deletion. onResume rebuilds this list from the adapter's checked flags.
     */
    val selectedItems = ArrayList<SelectItem>()


    override fun parseIntent() {
        super.parseIntent()
        // The cast throws if the extra is missing or is not a FunctionType.
        mediaType =
            (intent.getSerializableExtra("media_type") as FunctionType)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (window != null) {
            //内容延伸到状态栏下
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            //设置状态栏颜色
            window.statusBarColor = 0x00000000
        }
        binding = DataBindingUtil.setContentView(this, R.layout.a7)
        // Must be set before checkOTGPath, because that method reads context on a background task.
        context = baseContext
        checkOTGPath()
        id = intent.getIntExtra("id", -1)
        sourceName = intent.getStringExtra("source")
        d.U("event_file_page_show", "type", trackSource)
        binding.ivBack.setOnClickListener(FileManagerClickListener(this, 0))
        // The grid modes get a bottom padding of 24 px on the list.
        if (mediaType == FunctionType.FILE_MANAGER_IMAGE || mediaType == FunctionType.FILE_MANAGER_VIDEO) {
            binding.recyclerView.setPadding(
                binding.recyclerView.paddingLeft,
                binding.recyclerView.paddingTop,
                binding.recyclerView.paddingRight,
                24
            )
        }
        fileDataProvider = FileDataProvider.instance.value
        adapter = MultiTypeAdapter()
        val callback = ActionDispatcher(this, 0)
        //仅仅需要针对 视频 图片做特殊的处理
        if (mediaType != FunctionType.FILE_MANAGER_IMAGE && mediaType != FunctionType.FILE_MANAGER_VIDEO) {
            // These five types get a vertical list of MediaItemAdapter rows. Any other non-grid
            // type registers no binder and sets no layout manager.
            if (mediaType == FunctionType.FILE_MANAGER_AUDIO || mediaType == FunctionType.FILE_MANAGER_DOC || mediaType == FunctionType.FILE_MANAGER_LARGE || mediaType == FunctionType.FILE_MANAGER_DOWNLOADED || mediaType == FunctionType.FILE_MANAGER_APK) {
                adapter!!.register(SelectItem::class.java, MediaItemAdapter(callback) as com.drakeet.multitype.ItemViewBinder<SelectItem, *>)
                val layoutManager = LinearLayoutManager(this)
                binding.recyclerView.layoutManager = layoutManager

                when (mediaType) {
                    FunctionType.FILE_MANAGER_AUDIO -> {
                        binding.tvTitle.setText(R.string.fb)
                        fileDataProvider.audioFiles.observe(this, ActivityObserver(this, 0))
                        FileDataProvider.instance.value.loadAudioFile()
                    }
                    FunctionType.FILE_MANAGER_DOC -> {
                        binding.tvTitle.setText(R.string.fe)
                        fileDataProvider.documentFiles.observe(this, ActivityObserver(this, 1))
                        FileDataProvider.instance.value.loadDocumentFile()
                    }
                    FunctionType.FILE_MANAGER_LARGE -> {
                        binding.tvTitle.setText(R.string.fd)
                        fileDataProvider.bigDataFiles.observe(this, ActivityObserver(this, 2))
                        FileDataProvider.instance.value.loadBigDataFile()
                    }
                    FunctionType.FILE_MANAGER_DOWNLOADED -> {
                        binding.tabLayout.visibility = View.GONE
                        // llTip is made visible unless s_2.x returns true for the key trackSource
                        // + tipKey.
                        if (!s_2.x(trackSource + tipKey, false)) {
                            binding.llTip.visibility = View.VISIBLE
                        }
                        binding.tvTitle.setText(R.string.fi)
                        fileDataProvider.downloadFiles.observe(this, ActivityObserver(this, 3))
                        FileDataProvider.instance.value.loadDownloadFile()
                    }
                    FunctionType.FILE_MANAGER_APK -> {
                        binding.tabLayout.visibility = View.GONE
                        if (!s_2.x(trackSource + tipKey, false)) {
                            binding.llTip.visibility = View.VISIBLE
                        }
                        binding.tvTitle.setText(R.string.a9)
                        fileDataProvider.apkFiles.observe(this, ActivityObserver(this, 4))
                        FileDataProvider.instance.value.loadApkFile()
                    }
                    else -> {

                    }
                }
            }
        } else {
            if (mediaType == FunctionType.FILE_MANAGER_VIDEO) {
                binding.tvTitle.setText(R.string.ph)
                fileDataProvider.videoFiles.observe(this, ActivityObserver(this, 6))
                fileDataProvider.loadVideoFile()
            } else if (mediaType == FunctionType.FILE_MANAGER_IMAGE) {
                binding.tvTitle.setText(R.string.gh)
                fileDataProvider.photoFiles.observe(this, ActivityObserver(this, 5))
                fileDataProvider.loadPhotoFile()
            }
            // Image and video share FileItemAdapter, which is given mediaType, and a 3-column
            // grid.
            adapter!!.register(SelectItem::class.java, FileItemAdapter(callback, mediaType) as com.drakeet.multitype.ItemViewBinder<SelectItem, *>)
            val layoutManager = GridLayoutManager(this, 3)
            binding.recyclerView.layoutManager = layoutManager
        }
        binding.recyclerView.adapter = adapter
        binding.setSelectAll(selectAll)
        binding.llSelectAll.setOnClickListener(FileManagerClickListener(this, 2))
        binding.ivTipClose.setOnClickListener(FileManagerClickListener(this, 1))
        binding.btnDelete.setOnClickListener(FileManagerClickListener(this, 3))
    }

    /**
     * Runs on BackgroundTask. It takes the first storage directory that matches neither the
     * internal path nor the SD card path, with trailing slashes trimmed before comparing. For
     * example, with dirs A/ and B/ where A is the internal path, B is chosen. The method records
     * the trimmed path in preferences and adds it to included_folders.
     */
    private fun checkOTGPath() {
        BackgroundTask.execute {
            val storageDirs = a_2.g(context)
            if (storageDirs != null) {
                // 既不是内部存储也不是SD卡的目录视为OTG
                val otgPath = storageDirs.firstOrNull {
                    it.trimEnd('/') != EventTracker.internalStoragePath(context) &&
                        it.trimEnd('/') != EventTracker.sdCardPath(context)
                }
                if (otgPath != null) {
                    FileMediaUtils.config(context).prefs.edit()
                        .putBoolean("was_otg_handled_2", true).apply()
                    val realPath = otgPath.trimEnd('/')
                    FileMediaUtils.config(context).prefs.edit()
                        .putString("otg_real_path_2", realPath).apply()
                    val config = FileMediaUtils.config(context)
                    // The set is copied first, so the set instance returned by SharedPreferences
                    // is never modified; Android documents that it must not be. The copy is then
                    // written back.
                    val folders = HashSet(config.includedFolders)
                    folders.add(realPath)
                    config.prefs.edit().remove("included_folders")
                        .putStringSet("included_folders", folders).apply()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        d.U("event_file_page_close", "type", trackSource)
    }

    override fun onResume() {
        super.onResume()
        // This rebuilds the selection on every resume. Checked items with a non-empty path become
        // selectedItems. Checked items with an empty path are only dropped from the list. If
        // adapter is null, adapter!! below throws and the catch swallows it.
        try {
            val deleteLists = ArrayList<SelectItem>()
            if (adapter != null) {
                selectedItems.clear()
                for (item in adapter!!.items as List<SelectItem>) {
                    if (item.checked) {
                        if (item.item.path.length > 0) {
                            selectedItems.add(item)
                        } else {
                            //只是列表中需要删除
                            deleteLists.add(item)
                        }
                    }
                }
            }
            val lists = ArrayList<SelectItem>()
            val listItems = adapter!!.items as List<SelectItem>

            lists.addAll(listItems)
            lists.removeAll(deleteLists)
            adapter!!.items = lists

            // Counts are compared after the list is filtered. With zero items and zero selected,
            // selectAll also becomes true.
            selectAll = adapter!!.items.size == selectedItems.size
            binding.setSelectAll(selectAll)

            updateSelectionUi()
            adapter?.notifyDataSetChanged()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Enables delete only when something is selected. With no selection the size label shows "0KB"
     * in white. Otherwise the summed byte sizes of the selected files go through e0_2.p, in
     * yellow. For video and image types, the count label shows the adapter's total item count, not
     * the selected count.
     */
    fun updateSelectionUi() {
        val enable = selectedItems.size != 0
        binding.btnDelete.isEnabled = enable
        if (selectedItems.size == 0) {
            binding.tvSize.text = "0KB"
            val parseColor = Color.parseColor("#ffffff")
            binding.tvSize.setTextColor(parseColor)
        } else {
            var size: Long = 0L
            for (item in selectedItems) {
                size += item.item.size
            }
            binding.tvSize.text = e0_2.p(size)

            val parseColor = Color.parseColor("#FFFFFB00")
            binding.tvSize.setTextColor(parseColor)
        }
        adapter?.let {
            if (mediaType == FunctionType.FILE_MANAGER_VIDEO) {
                binding.tvCount.text = getString(R.string.pi, it.items.size)
            } else if (mediaType == FunctionType.FILE_MANAGER_IMAGE) {
                binding.tvCount.text = getString(R.string.fk, it.items.size)
            }
        }
    }

    companion object {

        /**
         * Used both as a map key and as a tab tag. If a folder name from getFolderName equaled it,
         * that folder's files would land in the combined group.
         */
        const val allTabKey = "_al0_al_"

        /** Opens the file list of showPage (the result page's continue button). */
        fun start(activity: android.app.Activity, showPage: FunctionType, showFilePath: String, fromNotification: Boolean, isAntivirusFromRecommend: Boolean) {
            activity.startActivity(android.content.Intent(activity, MaxCFileManagerActivity::class.java)
                .putExtra("media_type", showPage).putExtra("id", -1).putExtra("source", showFilePath)
                .putExtra("key_is_from_recall", fromNotification).putExtra("key_is_from_recommend", isAntivirusFromRecommend))
        }

        /**
         * Rebuilds mediaGroups from a freshly loaded list. The all group gets a copy of the list,
         * and each file is then appended to its folder's group, which is created on first use. For
         * example, DCIM/a.jpg, DCIM/b.jpg and Music/c.mp3 give all→3, DCIM→2 and Music→1. An empty
         * list opens EmptyFilesDialog only once per activity, because the dialog field stays set,
         * and the tabs are still rebuilt.
         */
        fun groupFiles(activity: MaxCFileManagerActivity, list: List<Medium>) {

            if (list.isEmpty() && activity.emptyFilesDialog == null) {
                activity.emptyFilesDialog = EmptyFilesDialog()
                activity.emptyFilesDialog!!.listener = ActionDispatcher(activity, 0)
                activity.emptyFilesDialog!!.show(
                    activity.supportFragmentManager,
                    "EmptyFilesDialog"
                )
            }
            activity.mediaGroups.clear()
            val topFolder = allTabKey
            activity.mediaGroups.put(topFolder, ArrayList(list))

            for (medium in list) {
                val folder = activity.getFolderName(medium.parentPath)
                if (activity.mediaGroups.containsKey(folder)) {
                    activity.mediaGroups[folder]!!.add(medium)
                } else { //创建一个新集合
                    val arrayList = arrayListOf(medium)
                    activity.mediaGroups[folder] = arrayList
                }
            }

            //不管是否有文件
            activity.setupTabs()

        }

        /**
         * Finds the first tab whose tag equals key and resets its label: the key itself for a
         * folder tab, or the R.string.n1 text for the all tab. If the matching key has no group in
         * mediaGroups, list!! throws.
         */
        fun updateTabTitle(activity: MaxCFileManagerActivity, key: String) {
            val list = activity.mediaGroups[key]
            val size = activity.binding.tabLayout.tabCount
            for (i in 0 until size) {
                val tab = activity.binding.tabLayout.getTabAt(i)!!
                if (tab.tag == key) {
                    var total: Long = 0L
                    for (medium in list!!) {
                        total += medium.size
                    }
                    if (key != allTabKey) {
                        tab.customView!!.findViewById<MediumBoldTextView>(R.id.xg)
                            .setText(key)
                        tab.customView!!.findViewById<MediumBoldTextView>(R.id.xg)
                            .deleting = true
                        tab.customView!!.findViewById<MediumBoldTextView>(R.id.xg).postInvalidate()
                    } else {
                        tab.customView!!.findViewById<MediumBoldTextView>(R.id.xg)
                            .setText(activity.getString(R.string.n1))
                        tab.customView!!.findViewById<MediumBoldTextView>(R.id.xg)
                            .deleting = true
                        tab.customView!!.findViewById<MediumBoldTextView>(R.id.xg).postInvalidate()
                    }
                    return
                }
            }
        }
    }

    /**
     * Removes every occurrence of the internal storage path from path and returns the first
     * segment of what is left. With internal root R, R/DCIM/Camera gives DCIM, and R itself gives
     * the R.string.l5 text. A path outside R keeps its leading slash, so /mnt/usb/x gives mnt.
     */
    fun getFolderName(path: String): String {
        val real = path.replace(
            EventTracker.internalStoragePath(
                context
            ), ""
        )
        return if (TextUtils.isEmpty(real)) {
            context.getString(R.string.l5)
        } else {
            // 取相对路径的第一级目录名
            val name = real.substring(1)
            if (name.contains("/")) {
                name.substring(0, name.indexOf("/"))
            } else {
                name
            }
        }
    }

    /**
     * Repeats the provider load that onCreate started for this mediaType. It attaches no observer
     * of its own and relies on the ones onCreate registered. Any other type does nothing.
     */
    final fun loadData() {
        when (mediaType) {
            FunctionType.FILE_MANAGER_AUDIO -> {
                fileDataProvider.loadAudioFile()
            }
            FunctionType.FILE_MANAGER_DOC -> {
                fileDataProvider.loadDocumentFile()
            }
            FunctionType.FILE_MANAGER_LARGE -> {
                fileDataProvider.loadBigDataFile()
            }
            FunctionType.FILE_MANAGER_DOWNLOADED -> {
                fileDataProvider.loadDownloadFile()
            }
            FunctionType.FILE_MANAGER_APK -> {
                fileDataProvider.loadApkFile()
            }
            FunctionType.FILE_MANAGER_VIDEO -> {
                fileDataProvider.loadVideoFile()
            }
            FunctionType.FILE_MANAGER_IMAGE -> {
                fileDataProvider.loadPhotoFile()
            }
            else -> {

            }
        }
    }

    /**
     * Rebuilds the tab strip from mediaGroups: the all tab first, then one tab per folder key in
     * the map's iteration order, which is not sorted. The first tab added is selected, because
     * tabCount is 0 at that moment. Listeners are cleared before the TabSelectedListener is added,
     * so repeated calls leave only one. The method ends by posting ActivityRunnable code 3 after
     * 100 ms.
     */
    final fun setupTabs() {
        //每次重新手动删除之后 都需要创建一个所有tab
        FileMediaUtils.config(context).refresh()
        binding.tabLayout.removeAllTabs()
        binding.tabLayout.clearOnTabSelectedListeners()
        binding.tabLayout.addOnTabSelectedListener(TabSelectedListener(this, 1))
        if (mediaGroups.size != 0) {
            var total: Long = 0
            // This !! relies on a non-empty mediaGroups always containing allTabKey, which
            // groupFiles and the empty branch below provide.
            val allOpen = mediaGroups[allTabKey]!!
            for (medium in allOpen) {
                total += medium.size
            }
            val newTab = binding.tabLayout.newTab()
            newTab!!.setCustomView(R.layout.fm_tab_item)
            newTab!!.customView!!.findViewById<MediumBoldTextView>(R.id.xg).setText(getString(R.string.n1))
            newTab!!.customView!!.findViewById<MediumBoldTextView>(R.id.xg).deleting = true
            newTab!!.customView!!.findViewById<MediumBoldTextView>(R.id.xg).postInvalidate()
            newTab!!.tag = allTabKey
            binding.tabLayout.addTab(
                newTab,
                binding.tabLayout.tabCount == 0
            )
            for (entry in mediaGroups.entries) {
                val key = entry.key
                val openedMedia = entry.value
                if (key != allTabKey) {
                    total = 0
                    for (medium in openedMedia) {
                        total += medium.size
                    }
                    val newSubTab = binding.tabLayout.newTab()
                    newSubTab!!.setCustomView(R.layout.fm_tab_item)
                    newSubTab!!.customView!!.findViewById<MediumBoldTextView>(R.id.xg)
                        .setText(key)
                    newSubTab!!.customView!!.findViewById<MediumBoldTextView>(R.id.xg)
                        .deleting = true
                    newSubTab!!.customView!!.findViewById<MediumBoldTextView>(R.id.xg).postInvalidate()
                    newSubTab!!.tag = key
                    binding.tabLayout.addTab(
                        newSubTab,
                        binding.tabLayout.tabCount == 0
                    )
                }
            }
        } else {
            //没有文件时也给一个默认的总标签
            val newTab = binding.tabLayout.newTab()
            newTab!!.setCustomView(R.layout.fm_tab_item)
            newTab!!.tag = allTabKey
            newTab!!.customView!!.findViewById<MediumBoldTextView>(R.id.xg)
                .deleting = true
            newTab!!.customView!!.findViewById<MediumBoldTextView>(R.id.xg).postInvalidate()
            newTab!!.customView!!.findViewById<MediumBoldTextView>(R.id.xg)
                .setText(getString(R.string.n1))
            // Creates an empty all group so that later lookups of allTabKey, such as in
            // updateTabTitle and DeleteFilesCallback, find a list.
            mediaGroups[allTabKey] = ArrayList()
            binding.tabLayout.addTab(
                newTab,
                binding.tabLayout.tabCount == 0
            )

        }
        binding.tabLayout.postDelayed(ActivityRunnable(this, 3), 100)
    }
}
