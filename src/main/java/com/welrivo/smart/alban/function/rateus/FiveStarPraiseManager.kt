/*
 * Runs a callback on the main thread 20 seconds after enterHome, provided s_2.p() is true both at
 * the call and when the wait ends; calling enterHome again cancels the pending job and restarts
 * the wait.
 */
package com.welrivo.smart.alban.function.rateus

import android.content.Context
import com.google.common.reflect.s_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class FiveStarPraiseManager  {
    companion object{
        // 创建一个延时初始化的实例
        val instance: FiveStarPraiseManager? by lazy {
            // Checked once on first access; the lazy result, null included, stays fixed after
            // that.
            if (s_2.p()) {
                FiveStarPraiseManager()
            } else {
                null
            }
        }
    }
    var job: Job? = null

    fun enterHome(context: Context, callback: (() -> Unit)?) {
        if (s_2.p()) {
            job?.cancel()
            job = null
            job = GlobalScope.launch { enterHomeActivityAction(context, callback) }
        }
    }

      suspend  fun  enterHomeActivityAction(context: Context, showDialogCallback: (() -> Unit)?){
            delay((20 * 1000).toLong())
             if (s_2.p()) {
                 withContext(Dispatchers.Main){
                     s_2.t()
                     showDialogCallback?.invoke()
                 }
             }

        }

}
