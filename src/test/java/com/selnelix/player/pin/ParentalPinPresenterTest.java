/*
 * Drives the parental PIN presenter under Robolectric, with a recording Proxy for the view, a
 * Proxy config that answers only the forgotten-PIN key, and a use case whose lambda compares each
 * entered PIN with one fixed account PIN. Digits go in one at a time with the main looper advanced
 * after each. The tests then poll the shared calls list until an expected view method shows up
 * before asserting. One test covers onStart's forgotten-PIN link and a correct PIN; the other
 * covers the error path and how the next digit resets the entry.
 */
package com.selnelix.player.pin;

import android.os.Looper;

import com.selnelix.common.DisposableWrapper;
import com.selnelix.domain.parentalPin.usecase.ParentalPinForgottenUrlUseCase;
import com.selnelix.domain.parentalPin.usecase.ParentalPinUseCase;
import com.selnelix.react.ConfigLoader;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ParentalPinPresenterTest {

    /**
     * Each view call is stored as its method name, plus ':' and the first argument's string form
     * when there is one, e.g. "hideErrorAfter:2000"; waitFor and the asserts match on these
     * strings.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Builds a fresh presenter per call; accountPin is the only PIN the use case's lambda answers
     * true for, by String.equals, so any other entry yields false.
     */
    private ParentalPinPresenter presenter(String accountPin) {
        ParentalPinContract.View view = (ParentalPinContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ParentalPinContract.View.class}, (proxy, method, args) -> {
                    calls.add(method.getName() + (args != null && args.length > 0 ? ":" + args[0] : ""));
                    // Returning null fits view methods that return void or an object; a view
                    // method returning a primitive would make the proxy throw NullPointerException
                    // on unboxing.
                    return null;
                });
        ConfigLoader config = (ConfigLoader) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ConfigLoader.class}, (proxy, method, args) ->
                        method.getName().equals("getValue") && "forgottenPinUrl".equals(args[0]) ? "https://help.example/pin" : null);
        // The wrapper forwards to one CompositeDisposable, so clear() disposes what was held but
        // still accepts new subscriptions, while dispose() also disposes anything added
        // afterwards.
        CompositeDisposable held = new CompositeDisposable();
        DisposableWrapper disposables = new DisposableWrapper() {
            @Override public void add(Disposable disposable) { held.add(disposable); }
            @Override public void clear() { held.clear(); }
            @Override public void dispose() { held.dispose(); }
        };
        return new ParentalPinPresenter(view,
                new ParentalPinUseCase(pin -> Single.just(pin.equals(accountPin))),
                new ParentalPinForgottenUrlUseCase(config), disposables);
    }

    /**
     * One onPinEntry call per character, each followed by a settle, so work the presenter posts
     * per digit runs before the next digit; "1234" means four entries and four 300 ms idles.
     */
    private void enter(ParentalPinPresenter presenter, String pin) {
        for (char digit : pin.toCharArray()) {
            presenter.onPinEntry(String.valueOf(digit));
            settle();
        }
    }

    private static void settle() {
        // Advances the paused main-looper clock by 300 ms and runs every task that falls due
        // within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /**
     * The PIN is checked off the main thread; its answer is awaited for at most five seconds.
     */
    private void waitFor(String call) throws InterruptedException {
        // Up to 500 rounds of a 10 ms sleep plus a looper idle, so answers posted back to the main
        // thread are delivered; on timeout it returns quietly and the following asserts fail
        // instead.
        for (int i = 0; i < 500 && calls.stream().noneMatch(c -> c.startsWith(call)); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theRightPinIsAccepted() throws Exception {
        ParentalPinPresenter presenter = presenter("1234");
        presenter.onStart();
        // The link is awaited only after onStart, so it is onStart's call that produces
        // setForgottenPinLink.
        waitFor("setForgottenPinLink");

        enter(presenter, "1234");
        waitFor("onPinCorrect");

        // The config answers a full URL, but the expected argument has no scheme, so the presenter
        // is expected to pass the link text without it.
        assertTrue(calls.contains("setForgottenPinLink:help.example/pin"));
        assertTrue(calls.contains("onPinCorrect"));
    }

    @Test
    public void aWrongPinShowsTheErrorAndTheNextDigitStartsAgain() throws Exception {
        ParentalPinPresenter presenter = presenter("1234");

        enter(presenter, "9999");
        // Four wrong digits make a complete PIN; once hideErrorAfter has arrived, the checks on
        // showPinError and the 2000 argument can be made.
        waitFor("hideErrorAfter");
        assertTrue(calls.contains("showPinError"));
        assertTrue(calls.contains("hideErrorAfter:2000"));
        assertTrue(!calls.contains("onPinCorrect"));
        assertTrue(presenter.getErrorState());

        // In error state the next digit does not extend the entry: the PIN ends up empty and the
        // dots are cleared, so the "1" is not kept.
        presenter.onPinEntry("1");
        assertEquals("", presenter.getPin());
        assertTrue(calls.contains("clearPinDots"));
    }
}
