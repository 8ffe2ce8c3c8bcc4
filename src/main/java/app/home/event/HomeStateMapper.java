/*
 * Suspend lambda that merges home content, prices, the user and a product-id map into one
 * HomeState. Each invoke builds a fresh instance, stores the four inputs in its fields and runs
 * invokeSuspend straight away, and nothing in that method suspends. Content and prices pass
 * through unchanged, while the premium flag and a product id matching the user's plan length are
 * derived.
 */
package app.home.event;

import app.renvovex.core.data.model.User;
import app.renvovex.feature.homev2.main.MainViewModel;
import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function5;
import kotlinx.datetime.ConvertersKt;
import app.support.SharedHelpers;

public final class HomeStateMapper extends SuspendLambda implements Function5<Object, Object, Object, Object, Object, Object> {
  public Map productIds;

  public HomeContent state;

  public User user;

  public Map prices;

  public final MainViewModel viewModel;

  public HomeStateMapper(MainViewModel mainViewModel, Continuation continuation) {
    super(5, continuation);
    this.viewModel = mainViewModel;
  }

  /**
   * Arguments are cast in a fixed order, HomeContent, Map, User, Map, with the continuation last.
   */
  public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
    HomeStateMapper homeStateMapper = new HomeStateMapper(this.viewModel, (Continuation) obj5);
    homeStateMapper.state = (HomeContent) obj;
    homeStateMapper.prices = (Map) obj2;
    homeStateMapper.user = (User) obj3;
    homeStateMapper.productIds = (Map) obj4;
    return homeStateMapper.invokeSuspend(Unit.INSTANCE);
  }

  public final Object invokeSuspend(Object obj) {
    String str = null;
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(obj);
    HomeContent homeContent = this.state;
    Map prices = this.prices;
    User user = this.user;
    Map productIds = this.productIds;
    // The premium flag is taken from the user, null included, independent of the plan dates and
    // products.
    boolean hasActivePremium = SharedHelpers.hasActivePremium(user);
    if (user != null) {
      str = "";
      if (!productIds.isEmpty()) {
        com.google.firebase.Timestamp premiumPlanStart = user.getPremiumPlanStart();
        LocalDateTime planStart = premiumPlanStart != null ? flow.FlowUtils.toLocalDateTime(premiumPlanStart) : null;
        com.google.firebase.Timestamp premiumPlanEnd = user.getPremiumPlanEnd();
        LocalDateTime planEnd = premiumPlanEnd != null ? flow.FlowUtils.toLocalDateTime(premiumPlanEnd) : null;
        // Both plan timestamps must exist and the end must be strictly later; otherwise the
        // product id stays "".
        if (planStart != null && planEnd != null && planEnd.compareTo(planStart) > 0) {
          // toDays drops any partial day: 29 days and 23 hours counts as 29.
          long toDays = Duration.between(planStart, planEnd).toDays();
          List pairs = EmptyList.INSTANCE;
          Iterator iterator = productIds.entrySet().iterator();
          // Entries become key/value pairs in map iteration order; a single entry uses a
          // one-element list.
          if (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (!iterator.hasNext()) {
              pairs = CollectionsKt.listOf(new Pair(entry.getKey(), entry.getValue()));
            } else {
              ArrayList list = new ArrayList(productIds.size());
              list.add(new Pair(entry.getKey(), entry.getValue()));
              do {
                Map.Entry next = (Map.Entry) iterator.next();
                list.add(new Pair(next.getKey(), next.getValue()));
              } while (iterator.hasNext());
              pairs = list;
            }
          }
          // The product whose plan length in days is within 10 days of the user's premium plan
          Pair match = null;
          for (Object item : pairs) {
            Pair pair = (Pair) item;
            // Values must be Numbers and are truncated by intValue(). The test is strict: with
            // toDays 25, a value of 30 matches (difference 5) but 35 does not (difference 10), and
            // the first match wins.
            if (Math.abs(((Number) pair.getSecond()).intValue() - toDays) < 10L) {
              match = pair;
              break;
            }
          }
          str = match != null ? (String) match.getFirst() : null;
        }
      }
    }
    // A null user, an empty product map, bad dates or no match all give "".
    return new HomeState(homeContent, prices, hasActivePremium, str != null ? str : "");
  }
}
