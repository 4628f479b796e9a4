// Stand-in for an internal (obfuscated) JSON reader class of the Lottie library, which the
// library jar names differently: only the type is used, by com.bumptech.glide.c's keyframe
// helpers, which nothing in the app calls.
package com.airbnb.lottie.parser.moshi;

public class a_2 {
}
