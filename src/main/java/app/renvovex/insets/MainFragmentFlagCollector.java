/*
 * A coroutine block receives a Boolean and copies it onto field K of MainFragment's bottom sheet
 * behavior. invoke builds a fresh instance for each value through create, which stores the unboxed
 * flag in value. It then runs invokeSuspend, which writes the flag and returns q_2.a without
 * suspending.
 */
package app.renvovex.insets;

import Ia.q_2;
import Ma.e_2;
import Na.a_2;
import Oa.i_2;
import Ua.p_2;

import app.renvovex.feature.adventure.review.view.MainFragment;

public final class MainFragmentFlagCollector extends i_2 implements p_2 {

  public boolean value;

  public final MainFragment fragment;

  public MainFragmentFlagCollector(MainFragment fragment, e_2 completion) {
    super(2, completion);
    this.fragment = fragment;
  }

  @Override
  public final e_2 create(Object obj, e_2 continuation) {
    MainFragmentFlagCollector collector = new MainFragmentFlagCollector(fragment, continuation);
    collector.value = (Boolean) obj;
    return collector;
  }

  @Override
  public final Object invoke(Object bool, Object completion) {
    ((Boolean) bool).booleanValue();
    return ((MainFragmentFlagCollector) create(bool, (e_2) completion)).invokeSuspend(q_2.a);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    a_2 coroutine_suspended = a_2.COROUTINE_SUSPENDED;
    n6.f_2.J(result);
    boolean bool = this.value;

    int i = MainFragment.DEFAULT_FLAG;
    fragment.getBottomSheetBehavior().K = bool;

    return q_2.a;
  }
}
