package com.selnelix.downloads.gate;

import com.selnelix.downloads.DownloadsController;

import io.a.d.f;
import io.a.d.g;
import io.a.o;
import io.a.r;

import java.util.Stack;

/**
 * Counts overlapping enter and leave calls. The four checks start only on the first enter, and
 * disposal happens only when the last entry leaves.
 */
public class DownloadCheckGate {

    /**
     * Only the number of entries matters here. The key values are never read.
     */
    private Stack<String> pendingKeys = new Stack<>();
    private io.a.b.a_2 disposables = new io.a.b.a_2();

    public void enterCheck(String key, o<DownloadsController> source) {
        // Later callers arriving while checks are pending only add an entry; the checks are not
        // started again.
        if (pendingKeys.empty()) {
            o.a(
                checkStageOne(source),
                checkStageTwo(source),
                checkStageThree(source),
                checkStageFour(source),
                DownloadCheckGate::allPassed
            ).f();
        }
        pendingKeys.push(key);
    }

    /**
     * True only when all four stages report true. A null argument throws NullPointerException on
     * unboxing.
     */
    private static Boolean allPassed(Boolean b1, Boolean b2, Boolean b3, Boolean b4) throws Exception {
        return b1 && b2 && b3 && b4;
    }

    private o<Boolean> checkStageFour(o<DownloadsController> source) {
        return source.a((g) (g<DownloadsController, r>) DownloadsController::resumeAllDownloads)
                     .a((g) (g<Boolean, r>) aBoolean -> o.a(true))
                     .d(throwable -> false)
                     .a(io.a.h.a_2.b())
                     .b(io.a.h.a_2.b());
    }

    /**
     * A leave with no pending entries still reaches dispose(), so unmatched calls are harmless but
     * do dispose.
     */
    public void leaveCheck() {
        if (!pendingKeys.empty()) {
            pendingKeys.pop();
        }
        if (pendingKeys.empty()) {
            dispose();
        }
    }

    public void dispose() {
        disposables.c();
    }

    private o<Boolean> checkStageOne(o<DownloadsController> source) {
        return source.a((g) (g<DownloadsController, r>) DownloadsController::syncDownloadsNotifications)
                     .a((g) (g<Boolean, r>) aBoolean -> o.a(true))
                     .d(throwable -> false)
                     .a(io.a.h.a_2.b())
                     .b(io.a.h.a_2.b());
    }

    private o<Boolean> checkStageTwo(o<DownloadsController> source) {
        return source.a((g) (g<DownloadsController, r>) DownloadsController::pauseAllDownloads)
                     .a((g) (g<Boolean, r>) aBoolean -> o.a(true))
                     .d(throwable -> false)
                     .a(io.a.h.a_2.b())
                     .b(io.a.h.a_2.b());
    }

    /**
     * This stage passes a consumer, not a mapping function, so its result is the fixed true from
     * the next step.
     */
    private o<Boolean> checkStageThree(o<DownloadsController> source) {
        return source.a((f<DownloadsController>) DownloadsController::startCleanUpService)
                     .a((g) (g<DownloadsController, r>) downloadsController -> o.a(true))
                     .d(throwable -> false)
                     .a(io.a.h.a_2.b())
                     .b(io.a.h.a_2.b());
    }
}
