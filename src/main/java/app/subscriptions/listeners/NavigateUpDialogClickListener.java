package app.subscriptions.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.pelleto.app.ui.home.subscriptions.SubscriptionsFragment;

import g.i.c.q_2;
import g.m.b.m_2;
import g.t.o_2;
import g.t.o_2$a;

import java.util.ArrayDeque;

/**
 * Dialog button handler that dismisses the dialog and then navigates up from the subscriptions
 * screen, whichever button was pressed.
 */
public final class NavigateUpDialogClickListener implements DialogInterface.OnClickListener {
    public final SubscriptionsFragment fragment;

    public NavigateUpDialogClickListener(SubscriptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        m_2 fragment = this.fragment;
        int initialState = SubscriptionsFragment.initialState;
        // The dialog is dismissed before the G() check, so it closes even when no navigation
        // follows.
        dialogInterface.dismiss();
        if (fragment.G()) {
            NavController navController = NavHostFragment.K0(fragment);
            // With a single entry on the back stack, navigating up relaunches the parent graph through a deep link
            if (navController.e() == 1) {
                g.t.m_2 currentDestination = navController.d();
                int destinationId = currentDestination.r;
                o_2 parent = currentDestination.q;
                // Climbs through parent graphs while each parent's y equals the current id,
                // skipping nested graphs that start at this destination. If every parent matches,
                // the loop ends and nothing is navigated.
                while (parent != null) {
                    if (parent.y == destinationId) {
                        destinationId = parent.r;
                        parent = parent.q;
                    } else {
                        Bundle bundle = new Bundle();
                        Activity activity = navController.b_4;
                        // Only an incoming intent that carries data is forwarded, together with
                        // any arguments taken from a matching deep link in the graph.
                        if (!(activity == null || activity.getIntent() == null || navController.b_4.getIntent().getData() == null)) {
                            bundle.putParcelable("android-support-nav:controller:deepLinkIntent", navController.b_4.getIntent());
                            g.t.m_2.a deepLinkMatch = navController.d.h(new g.t.l_2(navController.b_4.getIntent()));
                            if (deepLinkMatch != null) {
                                bundle.putAll(deepLinkMatch.p.b(deepLinkMatch.q));
                            }
                        }
                        Context context = navController.a_4;
                        // Relaunches the current activity class when the context is an activity,
                        // otherwise the package's launch intent, and falls back to an empty
                        // intent.
                        Intent intent = context instanceof Activity ? new Intent(context, context.getClass()) : context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                        if (intent == null) {
                            intent = new Intent();
                        }
                        intent.addFlags(268468224);
                        o_2 graph = navController.d;
                        if (graph != null) {
                            int parentId = parent.r;
                            // Breadth-first search of the whole graph, nested graphs included, for
                            // the parent's id. It stops at the first match.
                            ArrayDeque<g.t.m_2> arrayDeque = new ArrayDeque<>();
                            arrayDeque.add(graph);
                            g.t.m_2 targetDestination = null;
                            while (!arrayDeque.isEmpty() && targetDestination == null) {
                                g.t.m_2 polled = arrayDeque.poll();
                                if (polled.r == parentId) {
                                    targetDestination = polled;
                                } else if (polled instanceof o_2) {
                                    o_2 navGraph = (o_2) polled;
                                    o_2$a iterator = new o_2$a(navGraph);
                                    while (iterator.hasNext()) {
                                        arrayDeque.add((g.t.m_2) iterator.next());
                                    }
                                }
                            }
                            if (targetDestination != null) {
                                intent.putExtra("android-support-nav:controller:deepLinkIds", targetDestination.c());
                                intent.putExtra("android-support-nav:controller:deepLinkExtras", bundle);
                                if (intent.getIntArrayExtra("android-support-nav:controller:deepLinkIds") == null) {
                                    throw new IllegalStateException("You must call setDestination() before constructing the deep link");
                                }
                                // Each intent in the stack gets the deep link intent as an extra
                                // before d() is called, and the current activity is finished
                                // afterwards.
                                q_2 taskStackBuilder = new q_2(context);
                                taskStackBuilder.b(new Intent(intent));
                                for (int index = 0; index < taskStackBuilder.p.size(); index++) {
                                    taskStackBuilder.p.get(index).putExtra("android-support-nav:controller:deepLinkIntent", intent);
                                }
                                taskStackBuilder.d();
                                Activity currentActivity = navController.b_4;
                                if (currentActivity != null) {
                                    currentActivity.finish();
                                }
                                return;
                            } else {
                                // A parent id that cannot be found in the graph throws instead of
                                // being ignored.
                                throw new IllegalArgumentException("Navigation destination " + g.t.m_2.g(context, parentId) + " cannot be found in the navigation graph " + graph);
                            }
                        } else {
                            throw new IllegalStateException("You must call setGraph() before calling getGraph()");
                        }
                    }
                }
                return;
            }
            // With any other entry count, j() on the controller handles the navigation.
            navController.j();
        }
    }
}
