package com.welrivo.smart.alban.function.main;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The duplicate card's update that MediaListObserver launches in the view model's scope: the
 * groups' size text and entries (handDuplicateTask).
 */
public final class MainViewModel$handDuplicate$1 implements Function2<Object, Continuation<Object>, Object> {
    public final MainViewModel viewModel;
    public final List list;
    public final String mediaType;

    public MainViewModel$handDuplicate$1(MainViewModel viewModel, List list, String mediaType, Continuation<?> continuation) {
        this.viewModel = viewModel;
        this.list = list;
        this.mediaType = mediaType;
    }

    @Override
    public Object invoke(Object scope, Continuation<Object> continuation) {
        return HandDuplicateTaskKt.handDuplicateTask(viewModel, list, mediaType, continuation);
    }
}
