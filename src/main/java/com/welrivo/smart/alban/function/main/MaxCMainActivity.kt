/*
 * Hosts the main screen, where a Compose scaffold gives the activity's MainViewModel to its
 * children through LocalViewModel, and Content shows three pages in a HorizontalPager above a
 * three-tab bottom bar. The chosen tab lives in selectedIndex, which the pager, the bottom bar and
 * the tab_index intent extra all write, and each write moves the others. Lifecycle callbacks
 * refresh FileDataProvider and the view model. Permission and activity results retry a pending
 * function after a short delay. Other public methods open dialogs, policy pages and account or
 * purchase actions.
 */
package com.welrivo.smart.alban.function.main

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.ralrobex.similarphoto.SimilarPhotoManager
import com.google.firebase.crashlytics.internal.common.d
import com.welrivo.smart.alban.MCApp
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.base.BaseActivity
import com.welrivo.smart.alban.function.base.FunctionType
import com.welrivo.smart.alban.function.dialog.FileReadPermissionDialog
import com.welrivo.smart.alban.function.dialog.NotificationPermissionDialog
import com.welrivo.smart.alban.function.files.core.control.FileDataProvider
import com.welrivo.smart.alban.function.rateus.FiveStarPraiseManager
import com.welrivo.smart.alban.function.rateus.RateUsDialogFragment
import com.welrivo.smart.alban.function.theme.ThemeColors
import com.welrivo.smart.alban.function.util.compose.ClickableNoWave
import com.welrivo.smart.alban.function.util.compose.StatusBarSpacer
import com.welrivo.smart.alban.function.util.compose.NoIndication
import com.welrivo.smart.alban.function.common.StandaloneAdLoadingView
import com.welrivo.smart.alban.function.main.FileManagerPage
import com.welrivo.smart.alban.function.main.MainManagerPage
import com.welrivo.smart.alban.function.main.MinePage
import com.welrivo.smart.alban.function.main.MainViewModel
import com.welrivo.smart.alban.function.main.TabItem
import com.welrivo.smart.alban.function.main.HomeLaunchRunnable
import com.welrivo.smart.alban.function.main.BackPressInterceptCallback
import com.welrivo.smart.alban.function.main.StoragePermissionRequester
import kotlin.jvm.internal.p_2
import kotlin.math.roundToInt
import kotlin.reflect.full.a_2
import kotlinx.coroutines.e0_2
import kotlinx.coroutines.launch

/**
 * 主界面 Activity — 包含三个底部导航 Tab，
 * 所有 Tab 页面通过 [HorizontalPager] 切换。
 */
class MaxCMainActivity : BaseActivity() {

	companion object {
		/**
		 * The default factory throws, so reading LocalViewModel outside the provider set up in
		 * MainScaffold fails at once instead of giving a missing model.
		 */
		@JvmField val LocalViewModel = staticCompositionLocalOf<MainViewModel> { throw NullPointerException() }
	}

	/**
	 * Exposes the private delegated view model, which the viewModels() delegate creates on first
	 * access, so it must not be read before the activity is attached.
	 */
	fun getViewModel(): MainViewModel = viewModel
	@get:JvmName("viewModelDelegate")
	private val viewModel: MainViewModel by viewModels()

	/** 权限弹窗回调后待重试的功能 */
	@JvmField var pendingFunction: FunctionType? = null

	/** 权限授权后，延迟 200ms 重试待处理的功能 */
	private fun scheduleRefresh() {
		// With no pending function nothing is retried, so a permission result that did not follow
		// showFileReadPermissionDialog does nothing here.
		pendingFunction ?: return
		if (e0_2.C(this) && p_2.i(this)) {
			// The runnable is posted on the decor view, so it runs on the main thread about 200 ms
			// later, and only when both checks above pass.
			window.decorView.postDelayed(HomeLaunchRunnable(this), 200)
		}
	}

	/**
	 * 底部导航 Tab 展示数据。
	 */
	val bottomTabs = listOf(
		TabItem(
			R.drawable.n1,
			R.drawable.n2,
			colorUncheck = ThemeColors.outlineStrong,
			colorChecked = ThemeColors.onPrimary,
			title = R.string.hf,
		),
		TabItem(
			R.drawable.lk,
			R.drawable.lm,
			colorUncheck = ThemeColors.outlineStrong,
			colorChecked = ThemeColors.onPrimary,
			title = R.string.gd,
		),
		TabItem(
			R.drawable.m0,
			R.drawable.m1,
			colorUncheck = ThemeColors.outlineStrong,
			colorChecked = ThemeColors.onPrimary,
			title = R.string.i2,
		),
	)

	/**
	 * 主界面内容：Tab 页面 + 底部导航栏。
	 */
	@OptIn(ExperimentalFoundationApi::class)
	@Composable
	fun Content(initPageIndex: Int) {
		// The count is fixed at 3, matching the three bottomTabs entries and the when branches 0,
		// 1 and else below.
		val pageCount = 3
		val pager = rememberPagerState(initialPage = initPageIndex, pageCount = { pageCount })
		val selectIndex = selectedIndex

		// The two effects keep the pager and the tab index in step. A swipe writes the new page
		// into selectedIndex, and a tab tap or intent extra writes selectedIndex, which scrolls
		// the pager. After a swipe the second effect scrolls to the page already shown, so the
		// loop settles.
		LaunchedEffect(pager.currentPage) {
			selectIndex.intValue = pager.currentPage
		}

		LaunchedEffect(selectIndex.intValue) {
			println("selectIndex selectIndex.change: ${selectIndex.intValue}")
			// scrollToPage jumps without animation, so tab_index 2 from an intent lands straight
			// on page 2 without passing page 1.
			pager.scrollToPage(selectIndex.intValue)
		}

		Box(modifier = Modifier.fillMaxSize()) {
			Column(
				modifier = Modifier
					.fillMaxSize()
					.background(ThemeColors.darkGreen)
			) {
				Box(
					modifier = Modifier
						.background(ThemeColors.shadowMid)
				) {
					StatusBarSpacer()
				}
				Box(
					modifier = Modifier
						.weight(1f)
				) {
					// With three pages, beyondViewportPageCount 2 keeps every page composed
					// whichever page is current. key = { it } ties each page's state to its index.
					HorizontalPager(
						state = pager,
						modifier = Modifier
							.fillMaxSize(),
						beyondViewportPageCount = 2,
						key = { it }
					) {
						when (it) {
							0 -> MainManagerPage()
							1 -> FileManagerPage(this@MaxCMainActivity, viewModel)
							else -> {
								// load() is called each time this page's content recomposes, in
								// addition to the call in onCreate.
								viewModel.load()
								MinePage(this@MaxCMainActivity, viewModel)
							}
						}
					}
				}

				BottomBar(Modifier)
			}

			// Placed last in the outer Box, the loading view is drawn above both the pages and the
			// bottom bar. Its visibility comes from allFilesGranted.
			StandaloneAdLoadingView(allFilesGranted)
		}
	}

	/**
	 * 底部导航栏
	 */
	@Composable
	fun BottomBar(modifier: Modifier) {
		val selectIndex = selectedIndex
		// Only tab 0 gets tealAccent. Every other index, including values above 2, falls to
		// darkGreen.
		val color = when (selectIndex.intValue) {
			0 -> ThemeColors.tealAccent
			1 -> ThemeColors.darkGreen
			2 -> ThemeColors.darkGreen
			else -> ThemeColors.darkGreen
		}
		Box(
			modifier = modifier
				.fillMaxWidth()
				.background(color)
				.height(50.dp)
		) {
			Row(
				modifier = Modifier
					.fillMaxSize()
					.ClickableNoWave(1f) {},
				horizontalArrangement = Arrangement.SpaceAround,
				verticalAlignment = Alignment.CenterVertically
			) {
				// Each item takes an equal share of the width through weight. The click modifier
				// is applied to the icon and the text only, so a tap on empty space in an item's
				// column does not switch tabs.
				bottomTabs.forEachIndexed { index, data ->
					BottomBarItem(
						Modifier.weight(1f),
						Modifier.ClickableNoWave(1f) { selectIndex.intValue = index },
						index == selectIndex.intValue,
						data
					)
				}
			}
			// The Spacer is drawn after the Row and aligned to the top, so this 1 dp scrim line
			// overlays the bar's upper edge.
			Spacer(
				modifier = Modifier
					.fillMaxWidth()
					.height(1.dp)
					.background(ThemeColors.scrim)
					.align(Alignment.TopCenter)
			)
		}
	}

	/**
	 * 底部导航项
	 */
	@Composable
	fun BottomBarItem(modifier: Modifier, clickModifier: Modifier, selected: Boolean, data: TabItem) {
		Column(
			modifier = modifier.fillMaxHeight(),
			horizontalAlignment = Alignment.CenterHorizontally
		) {
			// The title string serves both as the label below and as the icon's content
			// description.
			Image(
				painter = painterResource(if (selected) data.iconChecked else data.iconUncheck),
				contentDescription = stringResource(data.title),
				modifier = clickModifier.padding(top = 6.dp).size(24.dp),
				contentScale = ContentScale.FillBounds
			)
			Text(
				text = stringResource(data.title),
				modifier = clickModifier.padding(top = 3.dp),
				color = if (selected) data.colorChecked else data.colorUncheck,
				fontSize = 10.sp,
				fontWeight = if (selected) FontWeight.W500 else FontWeight.Normal,
				style = TextStyle()
			)
		}
	}

	/**
	 * 宽度固定为父约束最大宽度的一半加上 [overrideSize]。
	 */
	private fun Modifier.headerWidth(overrideSize: Float) = layout { measurable, constraints ->
		val width = (constraints.maxWidth / 2f + overrideSize).roundToInt()
		val placeable = measurable.measure(constraints.copy(minWidth = width, maxWidth = width))
		layout(placeable.width, placeable.height) {
			placeable.placeRelative(0, 0)
		}
	}

	/**
	 * The default argument reads selectedIndex when the scaffold is composed, so the pager starts
	 * on whatever tab is stored at that moment.
	 */
	@OptIn(ExperimentalFoundationApi::class)
	@Composable
	fun MainScaffold(initPageIndex: Int = selectedIndex.intValue) {
		// Both this call and `by viewModels()` use the activity as the store owner with the
		// default key, so they return the same MainViewModel instance.
		val viewModel: MainViewModel = getViewModel()
		// 仅允许自定义水波
		CompositionLocalProvider(
			LocalViewModel provides viewModel,
			LocalIndication provides NoIndication.instance,
			LocalOverscrollConfiguration provides null
		) {
			Content(initPageIndex)
		}
	}

	@Composable
	private fun PreviewCleaner() {
		MainScaffold()
	}

	@Composable
	private fun PreviewToolbox() {
		MainScaffold(1)
	}

	/**
	 * 底部导航 Tab 当前选中索引。
	 *
	 * 可由 Intent extra `tab_index` 指定。
	 */
	val selectedIndex = mutableIntStateOf(0)

	/** 传给 [StandaloneAdLoadingView] 的显示状态 */
	val allFilesGranted = mutableStateOf(false)

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		window?.run {
			// LAYOUT_FULLSCREEN plus a transparent status bar lets content draw under the status
			// bar. StatusBarSpacer at the top of Content then fills that area.
			decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
			statusBarColor = Color.TRANSPARENT
		}

		setContent {
			MainScaffold()
		}

		// The guide appears only on a fresh start, not on restore. It also needs the guide not to
		// be skipped, Android 13 (API 33) or later, where notification permission is asked at
		// runtime, and notifications to be off.
		if (savedInstanceState == null && !MCApp.appState.isNotificationGuideSkipped() && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU && !NotificationManagerCompat.from(this).areNotificationsEnabled()) {
			d.T("event_notifications_guide_page_show")
			NotificationPermissionDialog().show(supportFragmentManager, "NotificationPermissionDialog")
		}

		viewModel.load()

		// The callback is built with this activity and goes through onBackPressedDispatcher, so it
		// takes part in back handling for as long as the activity lives.
		onBackPressedDispatcher.addCallback(BackPressInterceptCallback(this))

		d.T("event_home_show")
		FileDataProvider.instance.value.refresh()
		SimilarPhotoManager.instance.attach(this)
		// Runs after setContent, so a tab chosen here is a state change that the pager effects in
		// Content pick up.
		parseIntentTab()

		// 五星好评检查，回调后在页面可见时弹出评分弹窗
		FiveStarPraiseManager.instance?.enterHome(this) {
			// launchWhenResumed suspends until the lifecycle is at least RESUMED, so the rating
			// dialog waits while the activity is in the background rather than being shown then.
			lifecycleScope.launchWhenResumed {
				RateUsDialogFragment.show(supportFragmentManager, "home")
			}
		}
	}

	override fun onNewIntent(intent: Intent) {
		super.onNewIntent(intent)
		// setIntent replaces the stored intent, so parseIntentTab reads the new extras and not the
		// ones the activity was first launched with.
		setIntent(intent)
		parseIntentTab()
	}

	/**
	 * 从 Intent Extra "tab_index" 解析目标 Tab 并切换。
	 * 供 [onCreate] 和 [onNewIntent] 共用。
	 */
	private fun parseIntentTab() {
		intent?.let {
			val tabIndex = it.getIntExtra("tab_index", -1)
			// A missing extra yields the default -1 and keeps the current tab. For example,
			// tab_index 0 still switches to the first tab, because the test is >= 0.
			if (tabIndex >= 0) {
				selectedIndex.intValue = tabIndex
				println("selectIndex onParseIntent: ${selectedIndex.intValue}")
			}
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		// Closes every AutoCloseable the pages added to mDisposes, after the base class's own
		// teardown.
		mDisposes.forEach { it.close() }
		// The manager is reached through a shared instance, so its job is cancelled and dropped
		// here, and it keeps nothing started for this activity.
		FiveStarPraiseManager.instance?.let {
			it.job?.cancel()
			it.job = null
		}
	}

	override fun onResume() {
		super.onResume()
		// loading is recomputed on every resume, before the file data and view model refreshes
		// below.
		viewModel.loading.value = a_2.d(this)
		FileDataProvider.instance.value.refresh()
		// Because the refresh runs in lifecycleScope, it is cancelled if the activity is destroyed
		// before it finishes.
		lifecycleScope.launch {
			viewModel.refresh()
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Activity results and permission results take the same path. Only when this check passes
		// is the file data refreshed, and scheduleRefresh then repeats the check together with its
		// own second one.
		if (p_2.i(this)) {
			FileDataProvider.instance.value.refresh()
			scheduleRefresh()
		}
	}

	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		// Mirrors onActivityResult, so a grant from either route leads to the same refresh and
		// retry.
		if (p_2.i(this)) {
			FileDataProvider.instance.value.refresh()
			scheduleRefresh()
		}
	}

	fun showFileReadPermissionDialog(activity: MaxCMainActivity, func: FunctionType) {
		// The function is stored before the dialog opens, so a later permission or activity result
		// can find it in scheduleRefresh.
		pendingFunction = func
		FileReadPermissionDialog(StoragePermissionRequester(this, activity, func)).apply {
			arguments = bundleOf().apply {
				// Passed to the dialog as its "source" argument so that it knows it was opened
				// from the main page.
				putString("source", "MainPage")
			}
		}.show(supportFragmentManager, "FileReadPermissionDialog")
	}

	/** Subscriptions made by the pages, closed with the activity. */
	val mDisposes = mutableListOf<AutoCloseable>()

	/** A tap on the mine page's app icon: nothing follows from it. */
	fun changeBgPoint() {
	}

	/** Long press on the app name: the debug alert, behind the same label check as detectAutoAlertTap. */
	fun showDebugDialog() {
		if ("B1".uppercase(java.util.Locale.getDefault()) !in arrayOf("B0", "B1000")) return
		com.welrivo.smart.alban.function.util.AppUtil.autoAlert(this)
	}

	/** The settings row opens the permission manager. */
	fun launchSettings() {
		ManagePermissionsClick(this).invoke()
	}

	/** Sign-in is an outside service (stand-in: signed out); the row asks it to sign in. */
	fun showSyncBookmarkLogin() {
		account.ActivityUtils.getInstance().login(this)
	}

	fun showSyncBookmarkDlg() {
		account.ActivityUtils.getInstance().syncBookmarks(this)
	}

	/** Looks for a purchase to restore; with none found a toast says so. */
	fun restoreSubscribe() {
		InAppBilling.restorePurchases { restored ->
			if (!restored) com.welrivo.smart.alban.function.util.AppUtil.showToast(R.string.mainui_restore_none, this)
		}
	}

	/** Opens a policy page: the service link (R.string.n5) or the privacy link. */
	fun showLib(url: String) {
		// Only a url exactly equal to the n5 string, case included, opens the service policy. Any
		// other value opens the privacy policy.
		if (url == getString(R.string.n5)) ServicePolicyClick(viewModel, this).invoke()
		else PrivacyPolicyClick(viewModel, this).invoke()
	}

}
