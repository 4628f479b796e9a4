/*
 * Base type for plain fragments that adds nothing to Fragment.
 */
package com.welrivo.smart.alban.function.base

import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment()
