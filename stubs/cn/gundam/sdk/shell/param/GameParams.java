/*
 * Stand-in for the shell library's GameParams: holds the debug flag and the game's ParamInfo of
 * the last init.
 */
package cn.gundam.sdk.shell.param;

import cn.gundam.sdk.shell.open.ParamInfo;

public final class GameParams {

    public static final GameParams INSTANCE = new GameParams();

    private volatile boolean debug;

    private volatile ParamInfo gameParams;

    private GameParams() {
    }

    public GameParams setDebug(boolean value) {
        debug = value;
        return this;
    }

    public GameParams setGameParams(ParamInfo value) {
        gameParams = value;
        return this;
    }
}
