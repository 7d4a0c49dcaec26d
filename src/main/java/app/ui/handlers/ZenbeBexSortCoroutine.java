/*
 * Sorts the six result lists held by the ZenbeBex activity in place, each with its own
 * SortComparator code from 15 to 20. invoke makes a fresh instance through create, runs the body
 * with Unit and always returns Unit. The lists are sorted one after another on the calling
 * coroutine's thread, and a null list or one with fewer than two items is skipped.
 */
package app.ui.handlers;

import java.util.ArrayList;

import functions.TwoArgFunction;
import comparators.SortComparator;
import kotlinx.coroutines.CoroutineScope;
import core.Constants;
import collections.ListUtils;
import coroutines.Continuation2;
import intrinsics.CoroutineSingletons;
import continuations.SuspendLambda;
import results.ResultUtils;
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.ZenbeBexActivity;

public final class ZenbeBexSortCoroutine extends SuspendLambda implements TwoArgFunction {
    public final ZenbeBexActivity activity;

    public ZenbeBexSortCoroutine(ZenbeBexActivity zenbeBexActivity, Continuation2 continuation2) {
        super(2, continuation2);
        this.activity = zenbeBexActivity;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new ZenbeBexSortCoroutine(this.activity, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ZenbeBexSortCoroutine zenbeBexSortCoroutine = (ZenbeBexSortCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        Constants constant = Constants.UNIT;
        zenbeBexSortCoroutine.invokeSuspend(constant);
        return constant;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        // Sorting changes the activity's lists in place; nothing in this body notifies an adapter.
        ZenbeBexActivity zenbeBexActivity = this.activity;
        ArrayList arrayList = zenbeBexActivity.junkItems;
        // The size checks skip null, empty and single-item lists. For example, a list with one
        // entry is left as is, while any list with two or more is sorted.
        if (arrayList != null && arrayList.size() > 0 && arrayList.size() > 1) {
            // Each comparator code is tied to one list: junkItems 15, logItems 16, tempItems 17,
            // thumbItems 18, emptyItems 19, adItems 20.
            ListUtils.sortWith(arrayList, new SortComparator(15));
        }
        ArrayList arrayList2 = zenbeBexActivity.logItems;
        if (arrayList2 != null && arrayList2.size() > 0 && arrayList2.size() > 1) {
            ListUtils.sortWith(arrayList2, new SortComparator(16));
        }
        ArrayList arrayList3 = zenbeBexActivity.tempItems;
        if (arrayList3 != null && arrayList3.size() > 0 && arrayList3.size() > 1) {
            ListUtils.sortWith(arrayList3, new SortComparator(17));
        }
        ArrayList arrayList4 = zenbeBexActivity.thumbItems;
        if (arrayList4 != null && arrayList4.size() > 0 && arrayList4.size() > 1) {
            ListUtils.sortWith(arrayList4, new SortComparator(18));
        }
        ArrayList arrayList5 = zenbeBexActivity.emptyItems;
        if (arrayList5 != null && arrayList5.size() > 0 && arrayList5.size() > 1) {
            ListUtils.sortWith(arrayList5, new SortComparator(19));
        }
        ArrayList arrayList6 = zenbeBexActivity.adItems;
        if (arrayList6 != null && arrayList6.size() > 0 && arrayList6.size() > 1) {
            ListUtils.sortWith(arrayList6, new SortComparator(20));
        }
        return Constants.UNIT;
    }
}
