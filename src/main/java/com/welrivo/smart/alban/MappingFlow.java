/*
 * A Flow of TriggerEvent whose collect behaviour is chosen by switch_field. With 0 or 1, it
 * collects the source Flow through an EqualsFilterFlow or NotEqualsFilterFlow wrapped around the
 * caller's collector. With any other value, it emits source itself as the only item.
 */
package com.welrivo.smart.alban;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappingFlow implements Flow<TriggerEvent> {
	/**
	 * When this is 0 or 1, source must be a Flow, or the cast in collect throws
	 * ClassCastException.
	 */
	public final int switch_field;
	public final Object source;

	public MappingFlow(final Object source, final int switch_field) {
		this.switch_field = switch_field;
		this.source = source;
	}

	@Override
	public final Object collect(final FlowCollector collector, final Continuation continuation) {
		Object unit = Unit.INSTANCE;
		Object result;
		switch (this.switch_field) {
			case 0:
				result = ((Flow) this.source).collect(new EqualsFilterFlow(collector), continuation);
				// COROUTINE_SUSPENDED must be returned unchanged so the caller's coroutine
				// suspends. Any other result means collection has finished and Unit is returned.
				if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
					return result;
				}

				return unit;
			case 1:
				result = ((Flow) this.source).collect(new NotEqualsFilterFlow(collector), continuation);
				if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
					return result;
				}

				return unit;
			// Every other value, negatives included, takes this branch, and here source may be any
			// object.
			default:
				// Emits the held value itself
				result = collector.emit(this.source, continuation);
				if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
					return result;
				}

				return unit;
		}
	}
}
