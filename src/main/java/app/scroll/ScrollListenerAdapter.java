/*
 * Receives RecyclerView callbacks, and kind picks the behavior. In b, kind 0 recomputes a C_2's
 * scrollbar need, thumb positions and thumb sizes from the view's offsets and ranges. Kind 1 only
 * checks the view, and other kinds record a direction on a ScrollTracker. In a, only kind 1 acts,
 * on a CalendarView, when the int is 0.
 */
package app.scroll;

import androidx.recyclerview.widget.RecyclerView;

import app.tracking.ScrollTracker;

import com.kizitonwose.calendar.view.CalendarView;

import app.scroll.C_2;
import app.scroll.n0_2;

public final class ScrollListenerAdapter extends n0_2 {

  public final int kind;
  public final Object target;

  public ScrollListenerAdapter(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void b(RecyclerView view, int i, int i2) {
    switch (kind) {
      case 0:
        C_2 c = (C_2) target;
        int xTranslation = view.computeHorizontalScrollOffset();
        int yTranslation = view.computeVerticalScrollOffset();

        int verticalRange = c.s.computeVerticalScrollRange();
        int height = c.r;
        int minimumRange = c.a;
        // An axis needs a bar only when its content is longer than the view and the view is at
        // least c.a long.
        c.t = verticalRange - height > 0
            && height >= minimumRange;

        int horizontalRange = c.s.computeHorizontalScrollRange();
        int width = c.q;
        c.u = horizontalRange - width > 0
            && width >= minimumRange;

        boolean needsScrollbar = c.t || c.u;
        if (needsScrollbar) {
          if (c.t) {
            // Position uses float maths and then truncates; size uses integer division: offset 0,
            // height 100 and range 400 give l = 50*100/400 = 12 and k = min(100, 10000/400) = 25.
            c.l = (int) ((yTranslation + (height / 2.0f)) * height / verticalRange);

            c.k = Math.min(height, (height * height) / verticalRange);
          }

          if (c.u) {
            c.o = (int) ((xTranslation + (width / 2.0f)) * width / horizontalRange);

            c.n = Math.min(width, (width * width) / horizontalRange);
          }

          int state = c.v;
          // Only states 0 and 1 are moved to 1, and only a nonzero state is moved to 0; any other
          // state stays as it is.
          if (state == 0 || state == 1) c.i(1);
        } else if (c.v != 0) c.i(0);
        return;
      case 1:
        L9.b_2.D(view, "recyclerView");

        return;
      default:
        L9.b_2.D(view, "recyclerView");

        // 1: moved forward on either axis, 2: moved back, 3: no movement
        ((ScrollTracker) target).scrollDirection =
                i > 0 || i2 > 0 ? 1 : i < 0 || i2 < 0 ? 2 : 3;
        return;
    }
  }

  @Override
  public final void a(RecyclerView view, int i) {
    switch (kind) {
      case 1:
        L9.b_2.D(view, "recyclerView");

        if (i == 0) CalendarView.p0((CalendarView) target).r();
        return;
      default:
        return;
    }
  }
}
