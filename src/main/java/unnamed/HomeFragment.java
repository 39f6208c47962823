/*
 * Home screen fragment that sends taps on its tool buttons to the matching activities and shows a
 * delayed native ad. onCreate subscribes to the app event bus, replacing any earlier subscription,
 * and onDestroy disposes of it. onViewCreated binds every button to onClick through forwardClick
 * and stores the two ad views that showHomeAd later passes to AdLoader. Each onResume shows at
 * most one of the full guide, the rate prompt or one guide step, and only when none of these
 * applies does it schedule the ad on the main looper.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.anythink.nativead.api.ATNativeView;
import com.apcleaner.AppManagerActivity;
import com.apcleaner.CleanActivity;
import com.apcleaner.ClipboardCleanerActivity;
import com.apcleaner.GuideActivity;
import com.apcleaner.HotToolsActivity;
import com.apcleaner.ImageCleanerActivity;
import com.apcleaner.PowerSaverActivity;
import com.apcleaner.R;
import com.apcleaner.SafeScanActivity;
import com.apcleaner.TempActivity;
import com.apcleaner.VideoCleanerActivity;
import com.apcleaner.WeChatCleanerActivity;

import kotlin.Unit;

public final class HomeFragment extends BaseFragment {
    public View homeSelfRenderView;
    /**
     * Set to true by onBusEvent when event code 12089302 arrives; nothing in this class sets it
     * back to false.
     */
    public boolean adReloadRequested;
    /**
     * Passed to CleanActivity by the boost button; while it is null that button reports its stat
     * and opens nothing.
     */
    public CleanConfig cleanConfig;
    /**
     * Owned by this fragment: replaced in onCreate and disposed of in onDestroy.
     */
    public BusSubscription busSubscription;
    public ATNativeView homeATNativeView;

    /**
     * Events with any other code are ignored.
     */
    public final void onBusEvent(BusEvent busEvent) {
        if (busEvent.code == 12089302) {
            this.adReloadRequested = true;
        }
    }

    /**
     * Each branch looks the button up again in the current root view and compares it with the
     * tapped view, and the first match wins. If getView() returns null, every comparison is
     * against null, so no branch matches and the final else throws.
     */
    public final void onClick(View view) {
        // Taps are dropped when AppUtils reports that the fragment is not alive, so nothing is
        // launched for it.
        if (!AppUtils.INSTANCE.isFragmentAlive(this)) {
            return;
        }

        if ((view.equals(this.getView() == null ? null : this.getView().findViewById(R.id.homeVideosButton)))) {
            Analytics.logEvent(this.getActivity(), "click_video", "home");
            VideoCleanerActivity.Companion.start(getActivity());
        }
       else if(view.equals(getView() == null ? null : getView().findViewById(R.id.junkCardBoostButton))) {
           // The stat is reported before the null check, so it counts the tap even when no
           // activity starts.
           StatsReporter.report(1);
            if (this.cleanConfig != null)
                CleanActivity.Companion.start(getActivity(),this.cleanConfig );
        }
		else  if(view.equals(getView() == null ? null : getView().findViewById(R.id.homeSecurityScanButton))||view.equals(getView() == null ? null : getView().findViewById(R.id.junkCardSafeScanButton))) {
             Analytics.logEvent(getActivity(), "click_security", "home");
            StatsReporter.report(8);
            SafeScanActivity.Companion.start(getActivity(),"home");
        }
		else  if(view.equals(getView() == null ? null : getView().findViewById(R.id.junkCardBatteryButton))) {
			StatsReporter.report(16);
            PowerSaverActivity.Companion.startPowerSaver(getActivity());
        }
		else  if(view.equals(getView() == null ? null : getView().findViewById(R.id.junkCardCoolerButton))) {
			StatsReporter.report(17);
            PowerSaverActivity.Companion.startCooler(getActivity());
        }
        else  if(view.equals(getView() == null ? null : getView().findViewById(R.id.junkCardBatteryDetailButton))) {
            Analytics.logEvent(getActivity(), "click_battery", "home");
            StatsReporter.report(16);
            PowerSaverActivity.Companion.startPowerSaver(getActivity());
        }
        else  if(view.equals(getView() == null ? null : getView().findViewById(R.id.junkCardClipboardButton))) {
            Analytics.logEvent(getActivity(), "click_clipboard", "home");
             ClipboardCleanerActivity.Companion.start(getActivity());
        }
        else  if(view.equals(getView() == null ? null : getView().findViewById(R.id.junkCardWhatsappButton))) {
            // When the package is missing, only a toast is shown, and neither an analytics event
            // nor the cleaner follows.
            if(!ApkInfoHelper.INSTANCE.isPackageInstalled(getActivity(), "com.whatsapp")){
                Toast.makeText(getActivity(),com.security.x.antivirus.speed.lite.R.string.junk_type_apk_not_installed,Toast.LENGTH_SHORT).show();
            }
            else{
                Analytics.logEvent(getActivity(), "click_whatsapp", "home");
                WeChatCleanerActivity.Companion.start(getActivity());
            }

        }
        else  if(view.equals(getView() == null ? null : getView().findViewById(R.id.junkCardHotToolsButton))) {
            Analytics.logEvent(getActivity(), "click_hottools", "home");
             HotToolsActivity.start(getActivity());
        }
        else  if(view.equals(getView() == null ? null : getView().findViewById(R.id.homeNotificationCleanerButton))) {
            Analytics.logEvent(getActivity(), "click_notification_cleaner", "home");
             NotificationCleanLauncher.reportAndLaunch(getActivity());
        }
        else  if(view.equals(getView() == null ? null : getView().findViewById(R.id.junkCardAppManagerButton))) {
            Analytics.logEvent(getActivity(), "click_appmanager", "home");
            AppManagerActivity.Companion.start(getActivity());
        }
        else  if(view.equals(getView() == null ? null : getView().findViewById(R.id.junkCardImageButton))) {
            Analytics.logEvent(getActivity(), "click_image", "home");
            ImageCleanerActivity.Companion.start(getActivity());
        }else {
            // Any view that matched no button above ends here, including every tap while the root
            // view is null.
            throw new IllegalStateException();
        }
    }

    /**
     * Returns whether an ad display was scheduled; false means AdLoader reports ads disabled and
     * nothing was posted.
     */
    public final boolean scheduleHomeAd() {
        if (!AdLoader.isAdEnabled()) {
            return false;
        }
        // The delay is a multiple of AdConfig.baseDelay. For example, with a 1000 ms unit
        // the ad is attempted after 2000 ms normally and after 3000 ms when suppressed.
        int delayCount = AppFlags.adsDisabled ? 3 : 2;
        // The posted task keeps a reference to this fragment until it runs. showHomeAd checks
        // adsDisabled and the activity again because both can change during the delay.
        new Handler(Looper.getMainLooper()).postDelayed(() -> HomeFragment.showHomeAd(this), delayCount * AdConfig.baseDelay);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.busSubscription != null) {
            this.busSubscription.dispose();
        }
        this.busSubscription = null;

        // Clearing the static flag lets the next home fragment show a guide step again.
        Navigator.guideShown = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Once guide step two is done, the security scan button gets a different background; the
        // cast and call need the root view to exist.
        if(Navigator.guideStepTwoDone) {
            ((LinearLayout) (getView() == null ? null : getView().findViewById(R.id.homeSecurityScanButton))).setBackgroundResource(com.security.x.antivirus.speed.lite.R.drawable.btn_quan);
        }

        // The branches are in priority order and only the first that applies runs, so a resume
        // that shows a guide or the rate prompt schedules no ad.
        if(GuideLauncher.shouldShowGuide()) {
            GuideLauncher.showGuide(GuideActivity.guideStart);
            Navigator.guideShown = true;
        } else if (RateChecker.shouldShowRate()) {
            Analytics.logEvent(getActivity(), "show_rate","home", Analytics.DEFAULT_PARAMS);
            TempActivity.start(getActivity(), TempActivity.RATE);
        } else if(!Navigator.guideShown && !Navigator.guideStepOneDone) {
            Navigator.guideShown = true;
            GuideLauncher.showGuide(GuideActivity.guideStepOne);
        } else if(!Navigator.guideShown && !Navigator.guideStepTwoDone) {
            Navigator.guideShown = true;
            GuideLauncher.showGuide(GuideActivity.guideStepTwo);
        } else {
            if (scheduleHomeAd()) {
                return;
            }
        }

    }


    public final void setHomeSelfRenderView(final View homeSelfRenderView) {
        this.homeSelfRenderView = homeSelfRenderView;
    }

    public final View getHomeSelfRenderView() {
        return this.homeSelfRenderView;

    }

    public final void setHomeATNativeView(final ATNativeView homeATNativeView) {
        this.homeATNativeView = homeATNativeView;
    }

    public final ATNativeView getHomeATNativeView() {
        return this.homeATNativeView;

    }

    @Override
    public int getLayoutId() {
        return com.security.x.antivirus.speed.lite.R.layout.fragment_c_home;
    }

    @Override
    public void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        // Disposing of any existing subscription first keeps at most one bus listener per
        // fragment.
        if (this.busSubscription != null) {
            this.busSubscription.dispose();
        }

        // The callback must return a value, so it returns Unit after forwarding.
        this.busSubscription = BusRegistry.INSTANCE.subscribe(App.Companion.getInstance().getEventBus(), event -> {
            forwardBusEvent(this, event);
            return Unit.INSTANCE;
        });

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);


            // The listeners are bound here because bindClickListeners finds its buttons through
            // getView(), which by this point returns the newly created root view.
            this.bindClickListeners();
            View child = view.findViewById(com.security.x.antivirus.speed.lite.R.id.homeATNativeView);
            this.setHomeATNativeView((ATNativeView) child);
            child = view.findViewById(com.security.x.antivirus.speed.lite.R.id.homeSelfRenderView);
            // These two views are stored for showHomeAd, which passes them to
            // AdLoader.showNativeAd with the ad container.
            this.setHomeSelfRenderView(child);
    }

    /**
     * Every button gets the same forwarder, and onClick tells them apart by comparing views. After
     * binding, the main junk card layout is hidden, which requires the root view to exist.
     */
    public final void bindClickListeners() {

        View view;
        view = getView() == null ? null : getView().findViewById(R.id.homeVideosButton);
        ResUtils.setOnClick(view, clicked -> {
            forwardClick(this, clicked);
            return Unit.INSTANCE;
        });
        view = getView() == null ? null : getView().findViewById(R.id.junkCardBoostButton);
        ResUtils.setOnClick(view, clicked -> {
            forwardClick(this, clicked);
            return Unit.INSTANCE;
        });

        view = getView() == null ? null : getView().findViewById(R.id.junkCardSafeScanButton);
        ResUtils.setOnClick(view, clicked -> {
            forwardClick(this, clicked);
            return Unit.INSTANCE;
        });

        view = getView() == null ? null : getView().findViewById(R.id.homeSecurityScanButton);
        ResUtils.setOnClick(view, clicked -> {
            forwardClick(this, clicked);
            return Unit.INSTANCE;
        });

        view = getView() == null ? null : getView().findViewById(R.id.junkCardCoolerButton);
        ResUtils.setOnClick(view, clicked -> {
            forwardClick(this, clicked);
            return Unit.INSTANCE;
        });

        view = getView() == null ? null : getView().findViewById(R.id.junkCardBatteryButton);
        ResUtils.setOnClick(view, clicked -> {
            forwardClick(this, clicked);
            return Unit.INSTANCE;
        });

        view = getView() == null ? null : getView().findViewById(R.id.junkCardClipboardButton);
        ResUtils.setOnClick(view, clicked -> {
            forwardClick(this, clicked);
            return Unit.INSTANCE;
        });

        view = getView() == null ? null : getView().findViewById(R.id.junkCardBatteryDetailButton);
        ResUtils.setOnClick(view, clicked -> {
            forwardClick(this, clicked);
            return Unit.INSTANCE;
        });

        view = getView() == null ? null : getView().findViewById(R.id.junkCardHotToolsButton);
        ResUtils.setOnClick(view, clicked -> {
            forwardClick(this, clicked);
            return Unit.INSTANCE;
        });

        view = getView() == null ? null : getView().findViewById(R.id.junkCardWhatsappButton);
        ResUtils.setOnClick(view, clicked -> {
            forwardClick(this, clicked);
            return Unit.INSTANCE;
        });

        view = getView() == null ? null : getView().findViewById(R.id.homeNotificationCleanerButton);
        ResUtils.setOnClick(view, clicked -> {
            forwardClick(this, clicked);
            return Unit.INSTANCE;
        });

        view = getView() == null ? null : getView().findViewById(R.id.junkCardAppManagerButton);
        ResUtils.setOnClick(view, clicked -> {
            forwardClick(this, clicked);
            return Unit.INSTANCE;
        });

        view = getView() == null ? null : getView().findViewById(R.id.junkCardImageButton);
        ResUtils.setOnClick(view, clicked -> {
            forwardClick(this, clicked);
            return Unit.INSTANCE;
        });

        ((LinearLayout) (getView() == null ? null : getView().findViewById(R.id.junkCardMainLayout))).setVisibility(View.GONE);
    }


    /**
     * Static bridge that the bus subscription lambda in onCreate calls.
     */
    public static final void forwardBusEvent(HomeFragment fragment, BusEvent event) {
        fragment.onBusEvent(event);
    }

    /**
     * Static bridge that every click lambda in bindClickListeners calls.
     */
    public static final void forwardClick(HomeFragment fragment, View view) {
        fragment.onClick(view);
    }

    /**
     * Runs after the delay set in scheduleHomeAd and skips the ad when ads are disabled or the
     * activity is gone or finishing.
     */
    public static final void showHomeAd(HomeFragment fragment) {
        if (!AppFlags.adsDisabled) {
            Activity activity = fragment.getActivity();
            if (activity != null && !activity.isFinishing()) {
                View view = fragment.getView();
                // The container lookup gives null when the root view is gone; this call does not
                // check for that.
                AdLoader.showNativeAd(fragment.getActivity(), 18, true, (FrameLayout) (view == null ? null : view.findViewById(R.id.homeContentAdContainer)), com.security.x.antivirus.speed.lite.R.layout.ad_unified_small, null, fragment.getHomeATNativeView(), fragment.getHomeSelfRenderView());
            }
        }
    }
}
