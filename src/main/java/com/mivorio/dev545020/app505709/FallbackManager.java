/*
 * Keeps one static, process-wide slot per fallback ad network, plus the position reached in the
 * fallback order. The dispatch methods forward an activity's create, resume and pause to every
 * network created so far, in one fixed order, skipping empty slots. When a banner load fails, the
 * banner calls getNextFallbackNetwork. That method advances the shared index, searches for a
 * network, links it to this manager and initialises it inside the matching child of the given
 * view. A successful load calls resetFallbackIndex. All state is static, so every instance shares
 * one chain and one position.
 */
package com.mivorio.dev545020.app505709;

import android.app.Activity;
import android.view.View;

public final class FallbackManager implements FallbackManagerInterface {

    /**
     * These are compile-time switches. With leadBoltEnabled false, the leadBolt branch in
     * getNextFallbackNetwork is never taken.
     */
    private static final boolean leadBoltEnabled = false;
    private static final boolean fallbackEnabled = false;
    /**
     * All slots start null and are private. Within this class only getNextFallbackNetwork fills
     * one, creating leadBoltNetwork on first selection. The dispatch methods skip every slot that
     * is still null.
     */
    private static FallbackNetwork1 fallbackNetwork1 = null;
    private static NoOpAdProvider fallbackNetwork2 = null;
    private static NoopActionHandler fallbackNetwork3 = null;
    private static FallbackActionHandler fallbackNetwork4 = null;
    private static FallbackNetwork5 fallbackNetwork5 = null;
    private static FallbackNetwork6 fallbackNetwork6 = null;
    private static DisabledActionHandler leadBoltNetwork = null;
    private static FallbackNetwork8 fallbackNetwork8 = null;
    private static DisabledFallbackNetwork9 fallbackNetwork9 = null;
    private static NullAdDisplay fallbackNetwork10 = null;
    private static AppLovinBannerNetwork fallbackNetwork11 = null;
    private static FallbackNetwork12 fallbackNetwork12 = null;
    private static DisabledFallbackNetwork13 fallbackNetwork13 = null;
    private static FallbackNetwork14 fallbackNetwork14 = null;
    private static FallbackNetwork15 fallbackNetwork15 = null;
    private static int slotIndex01 = -1;
    private static int slotIndex02 = -1;
    private static int slotIndex03 = -1;
    private static int slotIndex04 = -1;
    private static int slotIndex05 = -1;
    private static int slotIndex06 = -1;
    private static int slotIndex07 = 0;
    private static int slotIndex08 = -1;
    private static int slotIndex09 = -1;
    private static int slotIndex10 = -1;
    private static int slotIndex11 = -1;
    private static int slotIndex12 = -1;
    private static int slotIndex13 = -1;
    private static int slotIndex14 = -1;
    private static int slotIndex15 = -1;
    private static int slotIndex16 = -1;
    private static int slotIndex17 = -1;
    private static int slotIndex18 = -1;
    private static int slotIndex19 = -1;
    private static int slotIndex20 = -1;
    private static int slotIndex23 = -1;
    private static int slotIndex24 = -1;
    private static int slotIndex25 = -1;
    private static int slotIndex26 = -1;
    private static int slotIndex27 = -1;
    private static int slotIndex28 = -1;
    private static int slotIndex29 = -1;
    private static int slotIndex30 = -1;
    private static int slotIndex31 = -1;
    private static int slotIndex32 = -1;
    /**
     * Position in the fallback order, shared by all callers. resetFallbackIndex sets it to 0, and
     * each getNextFallbackNetwork call with a non-null parent raises it by one. It has no upper
     * bound. After ten failures in a row it reads 10, so the next search starts at 11, past the
     * maximum of 9, and no iteration runs.
     */
    private static int currentFallbackIndex = 0;
    /**
     * With leadBoltEnabled false this is Math.max(0, 9), so the highest index searched is 9. With
     * the flag true it would still be 9, since max(1, 9) is 9.
     */
    private static final int maxFallbackIndex = Math.max(leadBoltEnabled ? 1 : 0, 9);
    private static boolean fallbackActive = false;

    /**
     * Forwards onCreate to each created network in the fixed order 1 to 15, with leadBoltNetwork
     * in seventh place. A null slot receives nothing and does not stop the calls after it.
     */
    static void dispatchCreate(Activity act) {
        if (fallbackNetwork1 != null) {
            fallbackNetwork1.onCreate(act);
        }
        if (fallbackNetwork2 != null) {
            fallbackNetwork2.onCreate(act);
        }
        if (fallbackNetwork3 != null) {
            fallbackNetwork3.onCreate(act);
        }
        if (fallbackNetwork4 != null) {
            fallbackNetwork4.onCreate(act);
        }
        if (fallbackNetwork5 != null) {
            fallbackNetwork5.onCreate(act);
        }
        if (fallbackNetwork6 != null) {
            fallbackNetwork6.onCreate(act);
        }
        if (leadBoltNetwork != null) {
            leadBoltNetwork.onCreate(act);
        }
        if (fallbackNetwork8 != null) {
            fallbackNetwork8.onCreate(act);
        }
        if (fallbackNetwork9 != null) {
            fallbackNetwork9.onCreate(act);
        }
        if (fallbackNetwork10 != null) {
            fallbackNetwork10.onCreate(act);
        }
        if (fallbackNetwork11 != null) {
            fallbackNetwork11.onCreate(act);
        }
        if (fallbackNetwork12 != null) {
            fallbackNetwork12.onCreate(act);
        }
        if (fallbackNetwork13 != null) {
            fallbackNetwork13.onCreate(act);
        }
        if (fallbackNetwork14 != null) {
            fallbackNetwork14.onCreate(act);
        }
        if (fallbackNetwork15 != null) {
            fallbackNetwork15.onCreate(act);
        }
    }

    static void verifySlots() {
        if (fallbackNetwork1 != null) {
            FallbackNetwork1 network = fallbackNetwork1;
        }
        if (fallbackNetwork2 != null) {
            NoOpAdProvider network = fallbackNetwork2;
        }
        if (fallbackNetwork3 != null) {
            NoopActionHandler network = fallbackNetwork3;
        }
        if (fallbackNetwork4 != null) {
            FallbackActionHandler network = fallbackNetwork4;
        }
        if (fallbackNetwork5 != null) {
            FallbackNetwork5 network = fallbackNetwork5;
        }
        if (fallbackNetwork6 != null) {
            FallbackNetwork6 network = fallbackNetwork6;
        }
        if (leadBoltNetwork != null) {
            DisabledActionHandler network = leadBoltNetwork;
        }
        if (fallbackNetwork8 != null) {
            FallbackNetwork8 network = fallbackNetwork8;
        }
        if (fallbackNetwork9 != null) {
            DisabledFallbackNetwork9 network = fallbackNetwork9;
        }
        if (fallbackNetwork10 != null) {
            NullAdDisplay network = fallbackNetwork10;
        }
        if (fallbackNetwork11 != null) {
            AppLovinBannerNetwork network = fallbackNetwork11;
        }
        if (fallbackNetwork12 != null) {
            FallbackNetwork12 network = fallbackNetwork12;
        }
        if (fallbackNetwork13 != null) {
            DisabledFallbackNetwork13 network = fallbackNetwork13;
        }
        if (fallbackNetwork14 != null) {
            FallbackNetwork14 network = fallbackNetwork14;
        }
        if (fallbackNetwork15 != null) {
            FallbackNetwork15 network = fallbackNetwork15;
        }
    }

    /**
     * Uses the same order and null skipping as dispatchCreate, but forwards onResume.
     */
    static void dispatchResume(Activity act) {
        if (fallbackNetwork1 != null) {
            fallbackNetwork1.onResume(act);
        }
        if (fallbackNetwork2 != null) {
            fallbackNetwork2.onResume(act);
        }
        if (fallbackNetwork3 != null) {
            fallbackNetwork3.onResume(act);
        }
        if (fallbackNetwork4 != null) {
            fallbackNetwork4.onResume(act);
        }
        if (fallbackNetwork5 != null) {
            fallbackNetwork5.onResume(act);
        }
        if (fallbackNetwork6 != null) {
            fallbackNetwork6.onResume(act);
        }
        if (leadBoltNetwork != null) {
            leadBoltNetwork.onResume(act);
        }
        if (fallbackNetwork8 != null) {
            fallbackNetwork8.onResume(act);
        }
        if (fallbackNetwork9 != null) {
            fallbackNetwork9.onResume(act);
        }
        if (fallbackNetwork10 != null) {
            fallbackNetwork10.onResume(act);
        }
        if (fallbackNetwork11 != null) {
            fallbackNetwork11.onResume(act);
        }
        if (fallbackNetwork12 != null) {
            fallbackNetwork12.onResume(act);
        }
        if (fallbackNetwork13 != null) {
            fallbackNetwork13.onResume(act);
        }
        if (fallbackNetwork14 != null) {
            fallbackNetwork14.onResume(act);
        }
        if (fallbackNetwork15 != null) {
            fallbackNetwork15.onResume(act);
        }
    }

    static void verifySlotsAgain() {
        if (fallbackNetwork1 != null) {
            FallbackNetwork1 network = fallbackNetwork1;
        }
        if (fallbackNetwork2 != null) {
            NoOpAdProvider network = fallbackNetwork2;
        }
        if (fallbackNetwork3 != null) {
            NoopActionHandler network = fallbackNetwork3;
        }
        if (fallbackNetwork4 != null) {
            FallbackActionHandler network = fallbackNetwork4;
        }
        if (fallbackNetwork5 != null) {
            FallbackNetwork5 network = fallbackNetwork5;
        }
        if (fallbackNetwork6 != null) {
            FallbackNetwork6 network = fallbackNetwork6;
        }
        if (leadBoltNetwork != null) {
            DisabledActionHandler network = leadBoltNetwork;
        }
        if (fallbackNetwork8 != null) {
            FallbackNetwork8 network = fallbackNetwork8;
        }
        if (fallbackNetwork9 != null) {
            DisabledFallbackNetwork9 network = fallbackNetwork9;
        }
        if (fallbackNetwork10 != null) {
            NullAdDisplay network = fallbackNetwork10;
        }
        if (fallbackNetwork11 != null) {
            AppLovinBannerNetwork network = fallbackNetwork11;
        }
        if (fallbackNetwork12 != null) {
            FallbackNetwork12 network = fallbackNetwork12;
        }
        if (fallbackNetwork13 != null) {
            DisabledFallbackNetwork13 network = fallbackNetwork13;
        }
        if (fallbackNetwork14 != null) {
            FallbackNetwork14 network = fallbackNetwork14;
        }
        if (fallbackNetwork15 != null) {
            FallbackNetwork15 network = fallbackNetwork15;
        }
    }

    /**
     * Uses the same order and null skipping as dispatchCreate, but forwards onPause.
     * AppLovinBannerNetwork relies on this to drop its stored activity when that activity pauses.
     */
    static void dispatchPause(Activity act) {
        if (fallbackNetwork1 != null) {
            fallbackNetwork1.onPause(act);
        }
        if (fallbackNetwork2 != null) {
            fallbackNetwork2.onPause(act);
        }
        if (fallbackNetwork3 != null) {
            fallbackNetwork3.onPause(act);
        }
        if (fallbackNetwork4 != null) {
            fallbackNetwork4.onPause(act);
        }
        if (fallbackNetwork5 != null) {
            fallbackNetwork5.onPause(act);
        }
        if (fallbackNetwork6 != null) {
            fallbackNetwork6.onPause(act);
        }
        if (leadBoltNetwork != null) {
            leadBoltNetwork.onPause(act);
        }
        if (fallbackNetwork8 != null) {
            fallbackNetwork8.onPause(act);
        }
        if (fallbackNetwork9 != null) {
            fallbackNetwork9.onPause(act);
        }
        if (fallbackNetwork10 != null) {
            fallbackNetwork10.onPause(act);
        }
        if (fallbackNetwork11 != null) {
            fallbackNetwork11.onPause(act);
        }
        if (fallbackNetwork12 != null) {
            fallbackNetwork12.onPause(act);
        }
        if (fallbackNetwork13 != null) {
            fallbackNetwork13.onPause(act);
        }
        if (fallbackNetwork14 != null) {
            fallbackNetwork14.onPause(act);
        }
        if (fallbackNetwork15 != null) {
            fallbackNetwork15.onPause(act);
        }
    }

    static void placeholderHook() {
    }

    /**
     * A network calls this after a successful load, so that the next failure starts the search
     * again from index 1.
     */
    @Override
    public final void resetFallbackIndex() {
        currentFallbackIndex = 0;
    }

    /**
     * A network whose load failed calls this with the view that held its banner. A null parent
     * leaves the index unchanged and nothing else happens.
     */
    @Override
    public final void getNextFallbackNetwork(Activity act, View parent) {
        if (parent != null) {
            ActionHandlerBase fallbackNetwork = null;

            // The index is advanced before the search, so repeated failures keep moving forward
            // even when no network is found. Starting from 0, the first call searches from 1 and
            // leaves the index at 1.
            int i = currentFallbackIndex + 1;
            currentFallbackIndex = i;
            // Scans positions from the new index up to maxFallbackIndex. Only the leadBolt branch
            // can select a network, so with leadBoltEnabled false each iteration does nothing and
            // fallbackNetwork stays null.
            for (; i <= maxFallbackIndex; ++i) {
                if (leadBoltEnabled) {
                    if (i == -1) {
                        currentFallbackIndex = i;
                        // The handler is created on first selection and reused afterwards. From
                        // then on the dispatch methods also reach it.
                        if (leadBoltNetwork == null) {
                            leadBoltNetwork = new DisabledActionHandler();
                        }

                        fallbackNetwork = leadBoltNetwork;
                        break;
                    }
                }
            }

            // The manager back-reference and the active flag are set before initAdView, so the new
            // network's load callbacks can report to this manager.
            if (fallbackNetwork != null) {
                fallbackNetwork.manager = this;
                fallbackNetwork.active = true;
            }

            if (fallbackNetwork != null) {
                // The network's layout resource id is used to look up a view starting from the
                // failed network's parent. If the lookup returns null, the network stays marked
                // active but is not initialised.
                parent = ViewUtils.findView(parent, fallbackNetwork.getLayoutResId());
                if (parent != null) {
                    fallbackNetwork.initAdView(act, parent);
                }
            }

        }
    }
}
