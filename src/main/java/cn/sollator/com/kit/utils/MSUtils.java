package cn.sollator.com.kit.utils;

/**
 * Match states (match_status): 1 not started, 2 playing, 3 ended, 4 postponed, 5 paused /
 * overtime, 6 penalty shoot-out.
 */
public class MSUtils {
    public static final int NOT_STARTED = 1;
    public static final int PLAYING = 2;
    public static final int ENDED = 3;
    public static final int POSTPONED = 4;
    public static final int PAUSED_OR_OVERTIME = 5;
    public static final int PENALTIES = 6;

    public static boolean noStart(int status) {
        return status == NOT_STARTED;
    }

    /** Under way: playing, paused / overtime or penalties. */
    public static boolean isStart(int status) {
        return status == PLAYING || status == PAUSED_OR_OVERTIME || status == PENALTIES;
    }

    public static boolean isEnd(int status) {
        return status == ENDED;
    }

    /**
     * True for a score push whose status is none of the match states above: the feed changed
     * (e.g. its source stream), not the match, so the page keeps its match state.
     */
    public static boolean isOriginalStreamChange(int status) {
        return status < NOT_STARTED || status > PENALTIES;
    }
}
