package com.raltadex.commander.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.raltadex.commander.Commander;
import com.raltadex.commander.Listener;
import com.raltadex.commander.ListenerManager;
import com.raltadex.commander.helpers.AssetLoader;
import com.raltadex.commander.helpers.PreferencesLoader;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the game without a window: libGDX's headless backend (or, under Robolectric, the Android
 * application) with a 480x800 screen and a GL that draws nothing but compiles every shader.
 */
public class GameHarness {

    /** The application's listener, a Commander; the headless thread's own create() and dispose() calls are skipped. */
    public static class Host extends Commander {
        /**
         * Left empty so the headless thread's own call starts no game; start() runs the real one
         * when a test wants the splash.
         */
        @Override
        public void create() {
        }

        @Override
        public void dispose() {
        }

        public void start() {
            super.create();
        }
    }

    /** Records the arguments the core sends to one listener type. */
    public static class Recorder implements Listener {
        public final List<String> calls = new ArrayList<String>();
        private final ListenerManager.ListenerType type;

        public Recorder(ListenerManager.ListenerType type) {
            this.type = type;
            // Registering replaces whichever listener held this type before, the launcher's or an
            // earlier Recorder's.
            Commander.listenerManager.add(this);
        }

        @Override
        public void call(String args) {
            calls.add(args);
        }

        @Override
        public ListenerManager.ListenerType type() {
            return type;
        }
    }

    static Host host;
    static PlayScreen screen;

    /** Fresh preferences and a game host; under Robolectric the Android application stays Gdx.app. */
    public static Host reset() {
        // The headless application is made once per JVM and reused; under Robolectric the launcher
        // is already Gdx.app.
        if (Gdx.app == null) {
            HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
            // A negative rate keeps the headless loop from rendering; tests step frames
            // themselves.
            config.updatesPerSecond = -1;
            config.preferencesDirectory = ".prefs-test/";
            host = new Host();
            new HeadlessApplication(host, config);
        }
        // Replaced on every reset, over whatever the backend set, so headless and Android runs see
        // the same 480x800 screen.
        Gdx.files = new HeadlessFiles();
        Gdx.audio = new MockAudio();
        Gdx.graphics = new MockGraphics() {
            @Override
            public int getWidth() {
                return 480;
            }

            @Override
            public int getHeight() {
                return 800;
            }
        };
        // Every GL call does nothing; shader and program queries answer 1 for compile and link
        // status and 0 for all else.
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class},
                (proxy, method, args) -> {
                    String name = method.getName();
                    if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                        int pname = (Integer) args[1];
                        ((IntBuffer) args[2]).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
                    }
                    Class<?> type = method.getReturnType();
                    // Handles must be non-zero, as 0 stands for a failed create.
                    if (name.equals("glCreateShader") || name.equals("glCreateProgram")) return 1;
                    if (type == int.class) return 0;
                    if (type == boolean.class) return false;
                    if (type == float.class) return 0f;
                    if (type == String.class) return "";
                    return null;
                });
        // Flushed after clearing so the stored file is emptied too, not only the values in memory.
        Gdx.app.getPreferences("Commander").clear();
        Gdx.app.getPreferences("Commander").flush();
        // The previous screen is disposed before assets load again.
        if (screen != null) {
            screen.dispose();
            screen = null;
        }
        // Loaded after Gdx is replaced so assets use the mock GL and files.
        AssetLoader.load();
        return host;
    }

    /** The game's menu, as the splash screen leaves it. */
    public static PlayScreen menu() {
        screen = new PlayScreen(host);
        screen.show();
        PlayScreen.restart(false);
        // Zeroed counters and timers keep a new-planes popup or a running countdown from one test
        // leaking into the next.
        PlayScreen.showNewPlanesCounter = 0;
        ContinuScreen1.setTimer(0);
        ContinuScreen2.setTimer(0);
        return screen;
    }

    /** From the menu, play pressed with the tutorial already seen: a run under way. */
    public static PlayScreen play() {
        // Tutorial marked as seen, so the start goes straight to a run instead of HOWTO.
        PreferencesLoader.setHowto(false);
        menu();
        click(PlayScreen.startButton);
        frames(1f);
        return screen;
    }

    public static void frames(float seconds) {
        // Fixed 1/60 s steps: 1f gives about 60 frames; float sums can add or drop one at the end.
        for (float t = 0; t < seconds; t += 1 / 60f) {
            screen.render(1 / 60f);
        }
    }

    public static void click(Actor actor) {
        for (EventListener listener : actor.getListeners()) {
            if (listener instanceof ClickListener) {
                ((ClickListener) listener).clicked(new InputEvent(), 0, 0);
            }
        }
    }

    /** A player's tap anywhere on the play stage. */
    public static void tap() {
        // The centre of the 480x800 screen.
        PlayScreen.getPlayStage().touchDown(240, 400, 0, 0);
        PlayScreen.getPlayStage().touchUp(240, 400, 0, 0);
    }

    /** Puts an actor on the plane's nose, where the plane's hit box takes it. */
    public static void onPlane(Actor actor) {
        // Actions cleared so the actor's own movement can't carry it off the plane before the next
        // frame.
        actor.clearActions();
        actor.setPosition(PlayScreen.plane.getX() + 20, PlayScreen.plane.getY() + 5);
    }

    /** Flies the plane into the road: the flight ends and a continue dialog opens. */
    public static void crash() {
        // Putting the plane at the road's top is enough; 0.1 s of frames lets the screen notice.
        PlayScreen.plane.setY(PlayScreen.roadTopPart.getY());
        frames(0.1f);
    }

    @SuppressWarnings("unchecked")
    public static <T> T field(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        // get(null) reads static fields only.
        return (T) field.get(null);
    }
}
