package app.subscriptions.listeners;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Observer;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.google.android.material.R$style;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.pelleto.app.R;
import com.pelleto.app.databinding.FragmentSubscriptionsBinding;
import com.pelleto.app.ui.auth.AuthActivity;
import com.pelleto.app.ui.home.subscriptions.SubscriptionsFragment;
import com.pelleto.app.ui.home.subscriptions.SubscriptionsViewModel;

import i.a.a.a.c0;
import i.a.a.a.d0;
import i.e.a.e.w.o_2;
import i.e.a.e.w.p_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Routes each SubscriptionsViewModel.Action to the fragment's UI, checking the type with
 * instanceof in order. Any action type not listed here is ignored.
 */
public final class SubscriptionActionObserver implements Observer {
    public final SubscriptionsFragment fragment;

    public SubscriptionActionObserver(SubscriptionsFragment subscriptionsFragment) {
        this.fragment = subscriptionsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        SubscriptionsFragment subscriptionsFragment = this.fragment;
        SubscriptionsViewModel.Action action = (SubscriptionsViewModel.Action) obj;
        int i2 = SubscriptionsFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(subscriptionsFragment, "this$0");
        if (action instanceof SubscriptionsViewModel.Action.ShowAuth) {
            AuthActivity.Companion companion = AuthActivity.Companion;
            Context requireContext = subscriptionsFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            subscriptionsFragment.startActivity(companion.createIntent(requireContext, true));
        } else if (action instanceof SubscriptionsViewModel.Action.OnBillingAvailable) {
            // Nothing to update once billing is available.
        } else if (action instanceof SubscriptionsViewModel.Action.OnBillingUnavailable) {
            // OnBillingError and OnQuerySubscriptionsFailed share one path: an indefinite snackbar
            // with a reload action, then the three plan prices are set to "unavailable".
            R$style.L0(subscriptionsFragment, R.string.error_billing_unavailable, 0, 2);
        } else if ((action instanceof SubscriptionsViewModel.Action.OnBillingError) || Intrinsics.areEqual(action, SubscriptionsViewModel.Action.OnQuerySubscriptionsFailed.INSTANCE)) {
            // The binding is only read while the fragment is added. checkNotNull still throws if
            // the view binding has been cleared.
            if (subscriptionsFragment.isAdded()) {
                FragmentSubscriptionsBinding binding3 = subscriptionsFragment.binding;
                Intrinsics.checkNotNull(binding3);
                View view = binding3.root;
                int[] buttonStyleAttrs = Snackbar.r;
                CharSequence text = view.getResources().getText(R.string.subscription_load_error_message);
                // Walk up to a CoordinatorLayout or the content FrameLayout to host the snackbar
                ViewGroup parentGroup = null;
                // A CoordinatorLayout, or the FrameLayout with id android.R.id.content, ends the
                // search at once. Any other FrameLayout is kept as a fallback while the walk
                // continues upward, so the outermost one wins. The walk stops when getParent() is
                // not a View, such as the view root.
                do {
                    if (view instanceof CoordinatorLayout) {
                        parentGroup = (ViewGroup) view;
                        break;
                    }
                    if (view instanceof FrameLayout) {
                        if (view.getId() == android.R.id.content) {
                            parentGroup = (ViewGroup) view;
                            break;
                        }
                        parentGroup = (ViewGroup) view;
                    }
                    ViewParent viewParent = view.getParent();
                    if (viewParent instanceof View) {
                        view = (View) viewParent;
                    } else {
                        view = null;
                    }
                } while (view != null);
                // Neither kind of container was found anywhere up to the root, so there is nowhere
                // to attach the snackbar.
                if (parentGroup == null) {
                    throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
                }
                Context context = parentGroup.getContext();
                LayoutInflater inflater = LayoutInflater.from(context);
                // The TypedArray must be recycled after both ids are read. If either attribute is
                // unresolved (-1), the other layout resource is inflated instead.
                TypedArray array = context.obtainStyledAttributes(Snackbar.r);
                int resourceId = array.getResourceId(0, -1);
                int resourceId2 = array.getResourceId(1, -1);
                array.recycle();
                // The layout is inflated with attachToRoot false. The Snackbar itself decides when
                // to add it to parentGroup.
                SnackbarContentLayout contentLayout = (SnackbarContentLayout) inflater.inflate(resourceId != -1 && resourceId2 != -1 ? 2131558535 : 2131558447, parentGroup, false);
                Snackbar snackbar = new Snackbar(context, parentGroup, contentLayout, contentLayout);
                ((SnackbarContentLayout) snackbar.f.getChildAt(0)).getMessageView().setText(text);
                // -2 is the Material library's LENGTH_INDEFINITE, as the message below states. The
                // snackbar stays until it is dismissed or replaced.
                snackbar.h = -2;
                Intrinsics.checkNotNullExpressionValue(snackbar, "make(binding.root, R.string.subscription_load_error_message, Snackbar.LENGTH_INDEFINITE)");
                ReloadClickListener reloadClickListener = new ReloadClickListener(subscriptionsFragment);
                CharSequence text2 = context.getText(R.string.subscription_load_error_action_label);
                SnackbarContentLayout snackbarContentLayout = (SnackbarContentLayout) snackbar.f.getChildAt(0);
                TextView actionView = snackbarContentLayout.getActionView();
                // An empty action label hides the button (8 is View.GONE) and drops its listener.
                // Otherwise the button is shown (0 is View.VISIBLE) and clicks go through o_2 to
                // ReloadClickListener.
                if (TextUtils.isEmpty(text2)) {
                    actionView.setVisibility(8);
                    actionView.setOnClickListener((View.OnClickListener) null);
                    snackbar.t = false;
                } else {
                    snackbar.t = true;
                    actionView.setVisibility(0);
                    actionView.setText(text2);
                    actionView.setOnClickListener(new o_2(snackbar, reloadClickListener));
                }
                // Hand the snackbar over to the snackbar manager to show it
                p_2 manager = p_2.b();
                int duration = snackbar.i();
                p_2.b callback = snackbar.q;
                // Everything from here to the end of the handoff runs while holding manager.b. The
                // current record (manager.d) and the next record (manager.e) are therefore read
                // and replaced together.
                synchronized (manager.b) {
                    if (manager.c(callback)) {
                        p_2.c record = manager.d;
                        record.b = duration;
                        manager.c.removeCallbacksAndMessages(record);
                        manager.g(manager.d);
                    } else {
                        if (manager.d(callback)) {
                            manager.e.b = duration;
                        } else {
                            manager.e = new p_2.c(duration, callback);
                        }
                        p_2.c currentRecord = manager.d;
                        if (currentRecord == null || !manager.a(currentRecord, 4)) {
                            manager.d = null;
                            manager.h();
                        }
                    }
                }
            }
            // This is checked separately from the snackbar block, so the price labels are updated
            // whenever the fragment is still added.
            if (subscriptionsFragment.isAdded()) {
                FragmentSubscriptionsBinding binding4 = subscriptionsFragment.binding;
                Intrinsics.checkNotNull(binding4);
                binding4.oneMonthPlanPrice.setText(subscriptionsFragment.getString(R.string.subscriptions_plan_unavailable));
                FragmentSubscriptionsBinding binding5 = subscriptionsFragment.binding;
                Intrinsics.checkNotNull(binding5);
                binding5.halfYearPlanPrice.setText(subscriptionsFragment.getString(R.string.subscriptions_plan_unavailable));
                FragmentSubscriptionsBinding binding6 = subscriptionsFragment.binding;
                Intrinsics.checkNotNull(binding6);
                binding6.oneYearPlanPrice.setText(subscriptionsFragment.getString(R.string.subscriptions_plan_unavailable));
            }
        } else if (action instanceof SubscriptionsViewModel.Action.StartPurchase) {
            SubscriptionsViewModel.Action.StartPurchase startPurchase = (SubscriptionsViewModel.Action.StartPurchase) action;
            i.a.a.a.b billingClient = startPurchase.billingClient;
            Activity requireActivity = subscriptionsFragment.requireActivity();
            i.a.a.a.e params = startPurchase.params;
            // The purchase flow is run inline on this client. Every unsupported case reports a
            // result through client.d.b.a_4 and returns without starting any activity.
            i.a.a.a.c client = (i.a.a.a.c) billingClient;
            // If the client is not ready, the p_2.l result is reported and nothing else happens.
            if (!client.d()) {
                i.a.a.a.f_2 notReadyResult = i.a.a.a.p_2.l;
                client.d.b.a_4.a(notReadyResult, null);
                return;
            }
            Objects.requireNonNull(params);
            ArrayList arrayList = new ArrayList();
            arrayList.addAll(params.g);
            // params.g must contain at least one SkuDetails. The first entry sets the item type
            // used in the checks and log, and the package name sent in the bundle.
            SkuDetails skuDetails = (SkuDetails) arrayList.get(0);
            String skuType = skuDetails.f();
            // A "subs" item needs client.h. Replacing an old SKU (params.c) needs client.i_3.
            if (!skuType.equals("subs") || client.h) {
                String oldSku = params.c;
                if (oldSku == null || client.i_3) {
                    boolean hasExtraParams = false;
                    // Any of params.h, b, e, f or a counts as an extra parameter. BuyClickListener
                    // sets params.a whenever the SKU has a package name.
                    if (!(!params.h && params.b == null && params.e == null && params.f == 0 && !params.a)) {
                        hasExtraParams = true;
                    }
                    if (!hasExtraParams || client.k) {
                        // More than one item requires client.r.
                        if (arrayList.size() <= 1 || client.r) {
                            String str = "";
                            for (int i3 = 0; i3 < arrayList.size(); i3++) {
                                StringBuilder sb = new StringBuilder(str.length() + String.valueOf(arrayList.get(i3)).length());
                                sb.append(str);
                                sb.append((SkuDetails) arrayList.get(i3));
                                str = sb.toString();
                                if (i3 < arrayList.size() - 1) {
                                    str = String.valueOf(str).concat(", ");
                                }
                            }
                            // The initial capacity is sized for the two fixed pieces:
                            // "Constructing buy intent for " has 28 characters and ", item type: "
                            // has 13, giving 41.
                            StringBuilder sb2 = new StringBuilder(String.valueOf(str).length() + 41 + skuType.length());
                            sb2.append("Constructing buy intent for ");
                            sb2.append(str);
                            sb2.append(", item type: ");
                            sb2.append(skuType);
                            i.e.a.d.g.h.a.a("BillingClient", sb2.toString());
                            Future future;
                            // The extras Bundle is built only on the client.k path. The other path
                            // passes params and skuDetails straight to d0 or h_2, chosen by
                            // whether oldSku is set.
                            if (client.k) {
                                boolean pendingPurchasesEnabled = client.m;
                                boolean pendingPurchasesSupported = client.s;
                                String libraryVersion = client.b;
                                Bundle extraParams = new Bundle();
                                extraParams.putString("playBillingLibraryVersion", libraryVersion);
                                int prorationMode = params.f;
                                // A proration mode of 0 is treated as unset and is left out of the
                                // bundle.
                                if (prorationMode != 0) {
                                    extraParams.putInt("prorationMode", prorationMode);
                                }
                                if (!TextUtils.isEmpty(params.b)) {
                                    extraParams.putString("accountId", params.b);
                                }
                                if (!TextUtils.isEmpty(params.e)) {
                                    extraParams.putString("obfuscatedProfileId", params.e);
                                }
                                if (params.h) {
                                    extraParams.putBoolean("vr", true);
                                }
                                if (!TextUtils.isEmpty(params.c)) {
                                    extraParams.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{params.c})));
                                }
                                if (!TextUtils.isEmpty(params.d)) {
                                    extraParams.putString("oldSkuPurchaseToken", params.d);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    extraParams.putString("oldSkuPurchaseId", null);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    extraParams.putString("paymentsPurchaseParams", null);
                                }
                                if (pendingPurchasesEnabled && pendingPurchasesSupported) {
                                    extraParams.putBoolean("enablePendingPurchases", true);
                                }
                                // offerIdTokens, offerIds and offerTypes get one entry per item,
                                // "" or 0 when missing, so their indexes match arrayList.
                                // skuDetailsTokens only collects the non-empty tokens.
                                ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                ArrayList<String> offerIdTokens = new ArrayList<>();
                                ArrayList<String> offerIds = new ArrayList<>();
                                ArrayList<Integer> offerTypes = new ArrayList<>();
                                int size = arrayList.size();
                                boolean hasOfferIdToken = false;
                                boolean hasOfferId = false;
                                boolean hasOfferType = false;
                                for (int index = 0; index < size; index++) {
                                    SkuDetails itemDetails = (SkuDetails) arrayList.get(index);
                                    if (!itemDetails.b.optString("skuDetailsToken").isEmpty()) {
                                        skuDetailsTokens.add(itemDetails.b.optString("skuDetailsToken"));
                                    }
                                    String originalJson = itemDetails.a;
                                    String offerIdToken = "";
                                    try {
                                        // If the original JSON cannot be parsed, the offer id
                                        // token stays "".
                                        offerIdToken = new JSONObject(originalJson).optString("offer_id_token");
                                    } catch (JSONException e) {
                                    }
                                    String offerId = itemDetails.b.optString("offer_id");
                                    int offerType = itemDetails.b.optInt("offer_type");
                                    offerIdTokens.add(offerIdToken);
                                    hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                    offerIds.add(offerId);
                                    hasOfferId |= !TextUtils.isEmpty(offerId);
                                    offerTypes.add(Integer.valueOf(offerType));
                                    hasOfferType |= offerType != 0;
                                }
                                // Each list is sent only if at least one of its entries is
                                // non-empty or non-zero.
                                if (!skuDetailsTokens.isEmpty()) {
                                    extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                }
                                if (hasOfferIdToken) {
                                    // An offer id token cannot be sent without client.p. In that
                                    // case the p_2.h result is reported and the launch stops.
                                    if (!client.p) {
                                        i.a.a.a.f_2 offerTokenResult = i.a.a.a.p_2.h;
                                        client.d.b.a_4.a(offerTokenResult, null);
                                        return;
                                    }
                                    extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                }
                                if (hasOfferId) {
                                    extraParams.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                }
                                if (hasOfferType) {
                                    extraParams.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                }
                                boolean hasPackageName;
                                if (!TextUtils.isEmpty(skuDetails.g())) {
                                    extraParams.putString("skuPackageName", skuDetails.g());
                                    hasPackageName = true;
                                } else {
                                    hasPackageName = false;
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    extraParams.putString("accountName", null);
                                }
                                // The first item goes through c0. Only items after it are listed
                                // here, with their types kept at matching indexes.
                                if (arrayList.size() > 1) {
                                    ArrayList<String> additionalSkus = new ArrayList<>(arrayList.size() - 1);
                                    ArrayList<String> additionalSkuTypes = new ArrayList<>(arrayList.size() - 1);
                                    for (int index = 1; index < arrayList.size(); index++) {
                                        additionalSkus.add(((SkuDetails) arrayList.get(index)).e());
                                        additionalSkuTypes.add(((SkuDetails) arrayList.get(index)).f());
                                    }
                                    extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                    extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                }
                                // The proxy package comes from the hosting activity's launch
                                // intent. If the package is not installed, its version is sent as
                                // "package not found".
                                if (!TextUtils.isEmpty(requireActivity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                                    String proxyPackage = requireActivity.getIntent().getStringExtra("PROXY_PACKAGE");
                                    extraParams.putString("proxyPackage", proxyPackage);
                                    try {
                                        extraParams.putString("proxyPackageVersion", client.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                    } catch (PackageManager.NameNotFoundException e) {
                                        extraParams.putString("proxyPackageVersion", "package not found");
                                    }
                                }
                                // Checked in priority order. For example, client.q true with a
                                // package name gives 15; otherwise client.m gives 9, params.h
                                // gives 7, and anything else gives 6.
                                int apiVersion = client.q && hasPackageName ? 15 : client.m ? 9 : params.h ? 7 : 6;
                                // Both submitting the work and waiting for it below use 5000 ms.
                                future = client.h(new c0(client, apiVersion, skuDetails, skuType, params, extraParams), 5000L, null);
                            } else {
                                future = oldSku != null ? client.h(new d0(client, params, skuDetails), 5000L, null) : client.h(new i.a.a.a.h_2(client, skuDetails, skuType), 5000L, null);
                            }
                            try {
                                Bundle bundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                int responseCode = i.e.a.d.g.h.a.d(bundle, "BillingClient");
                                i.e.a.d.g.h.a.e(bundle, "BillingClient");
                                // Any non-zero response code is forwarded as its own result, so
                                // the caller sees the exact code.
                                if (responseCode != 0) {
                                    // 52 holds the 41-character prefix plus the longest int text,
                                    // "-2147483648", which is 11 characters.
                                    StringBuilder sb3 = new StringBuilder(52);
                                    sb3.append("Unable to buy item, Error response code: ");
                                    sb3.append(responseCode);
                                    i.e.a.d.g.h.a.b("BillingClient", sb3.toString());
                                    i.a.a.a.f_2 errorResult = new i.a.a.a.f_2();
                                    errorResult.a = responseCode;
                                    client.d.b.a_4.a(errorResult, null);
                                    return;
                                }
                                // The PendingIntent from the response bundle is handed to
                                // ProxyBillingActivity, which the hosting activity then starts.
                                Intent intent = new Intent(requireActivity, ProxyBillingActivity.class);
                                intent.putExtra("BUY_INTENT", (PendingIntent) bundle.getParcelable("BUY_INTENT"));
                                requireActivity.startActivity(intent);
                            } catch (TimeoutException | CancellationException e) {
                                // 68 is the 50-character prefix plus the 18-character "; try to
                                // reconnect". The other prefix below is one character longer,
                                // which gives 69.
                                StringBuilder sb4 = new StringBuilder(str.length() + 68);
                                sb4.append("Time out while launching billing flow: ; for sku: ");
                                sb4.append(str);
                                sb4.append("; try to reconnect");
                                i.e.a.d.g.h.a.b("BillingClient", sb4.toString());
                                i.a.a.a.f_2 timeoutResult = i.a.a.a.p_2.m;
                                client.d.b.a_4.a(timeoutResult, null);
                                return;
                            } catch (Exception e2) {
                                StringBuilder sb5 = new StringBuilder(str.length() + 69);
                                sb5.append("Exception while launching billing flow: ; for sku: ");
                                sb5.append(str);
                                sb5.append("; try to reconnect");
                                i.e.a.d.g.h.a.b("BillingClient", sb5.toString());
                                i.a.a.a.f_2 failureResult = i.a.a.a.p_2.l;
                                client.d.b.a_4.a(failureResult, null);
                                return;
                            }
                            i.a.a.a.f_2 okResult = i.a.a.a.p_2.k;
                        } else {
                            i.e.a.d.g.h.a.b("BillingClient", "Current client doesn't support multi-item purchases.");
                            i.a.a.a.f_2 multiItemResult = i.a.a.a.p_2.p;
                            client.d.b.a_4.a(multiItemResult, null);
                            return;
                        }
                    } else {
                        i.e.a.d.g.h.a.b("BillingClient", "Current client doesn't support extra params for buy intent.");
                        i.a.a.a.f_2 extraParamsResult = i.a.a.a.p_2.g;
                        client.d.b.a_4.a(extraParamsResult, null);
                        return;
                    }
                } else {
                    i.e.a.d.g.h.a.b("BillingClient", "Current client doesn't support subscriptions update.");
                    i.a.a.a.f_2 updateResult = i.a.a.a.p_2.o;
                    client.d.b.a_4.a(updateResult, null);
                    return;
                }
            } else {
                i.e.a.d.g.h.a.b("BillingClient", "Current client doesn't support subscriptions.");
                i.a.a.a.f_2 subscriptionsResult = i.a.a.a.p_2.n;
                client.d.b.a_4.a(subscriptionsResult, null);
                return;
            }
        } else if (action instanceof SubscriptionsViewModel.Action.OnPurchaseSuccess) {
            // The dialog cannot be cancelled, so the only way to dismiss it is the OK button,
            // which PurchaseSuccessDialogListener handles.
            new AlertDialog.Builder(subscriptionsFragment.requireContext()).setCancelable(false).setMessage(R.string.subscriptions_purchase_success_message).setPositiveButton(R.string.ok, new PurchaseSuccessDialogListener(subscriptionsFragment)).show();
        } else if (action instanceof SubscriptionsViewModel.Action.OnPurchasePending) {
            R$style.L0(subscriptionsFragment, R.string.subscriptions_purchase_pending_message, 0, 2);
        } else if (action instanceof SubscriptionsViewModel.Action.OnPurchaseCanceled) {
            R$style.L0(subscriptionsFragment, R.string.subscriptions_purchase_canceled_message, 0, 2);
        } else if (action instanceof SubscriptionsViewModel.Action.OnPurchaseFailed) {
            R$style.L0(subscriptionsFragment, R.string.subscriptions_purchase_failed_message, 0, 2);
        }
    }
}
