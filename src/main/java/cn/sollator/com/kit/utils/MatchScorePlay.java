/*
 * Plays short match sounds such as football and basketball events through one shared SoundPool.
 * init creates the singleton and, on a background thread, builds the pool and fills a name-to-id
 * map from the raw resources found by reflection. Each map value starts as a raw resource id and
 * is swapped for a SoundPool sample id the first time the sound is played or when reLoadRes runs.
 * Playback requests go to a thread pool and are skipped while paused. release empties the shared
 * state so that the next init rebuilds it.
 */
package cn.sollator.com.kit.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import androidx.annotation.RequiresApi;

import cn.sollator.com.R;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MatchScorePlay {
    private static  HashMap<String,String> nameFile = new HashMap<>();
    /**
     * Values above 10000 are treated as raw resource ids still to be loaded, and smaller ones as
     * sample ids returned by SoundPool.load.
     */
    private static HashMap<String,Integer> resMap = new HashMap<>();
    /**
     * Sample ids loaded by playByString that should play as soon as loading finishes; guarded by
     * the resMap lock.
     */
    private static Set<Integer> playOnLoad = new HashSet<>();
    private boolean isPause;
    private static MatchScorePlay sInstance;
    private static SoundPool mSoundPool;
    private Thread myThread;
    private int playId;

    private MatchScorePlay(){

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static MatchScorePlay init(Context context){
        if (sInstance==null){
            synchronized (MatchScorePlay.class){
                if (sInstance==null){
                    sInstance = new MatchScorePlay();
                }
                // Resources are loaded only when the map is empty, that is on the first call or
                // after release.
                if (resMap.size()<=0){
                    new Thread(()->{
                        try {
                            initNameFile();
                            initRes(context);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }).start();
                }
            }
        }
        return sInstance;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private static void initRes(Context context) throws Exception {
        final Field[] fields = R.raw.class.getDeclaredFields();
        if (fields != null && fields.length > 0){
            // The pool is created before the per-field threads start, so mSoundPool is already set
            // once any sound name appears in the map.
            initSounds(context);
            for (int i =0;i<fields.length;i++){
                int index = i;
                // One thread per field; only names containing football or basketball are kept, and
                // a field whose value is 0 is skipped.
                new Thread(()->{
                    try {
                        final Field field = fields[index];
                        String name = field.getName();
                        if (name.contains("football") || name.contains("basketball")){
                            int resId = field.getInt(R.raw.class);
                            if (resId == 0){
                                return;
                            }
                            synchronized (resMap) {
                                resMap.put(name,resId);
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }).start();
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private static void initSounds(Context context) {
        SoundPool.Builder builder = new SoundPool.Builder();
        builder.setMaxStreams(2);     // 设置允许同时播放的流的最大值
        AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
        // 设置音频流的合适的属性
        attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
        builder.setAudioAttributes(attrBuilder.build());
        mSoundPool = builder.build();
    }

    public void playFootballVoice(Context context,int msg){
        ThreadManager.getThreadPool().execute(()->{
            // A msg of 3 looks up football_3.
            String name = "football_"+msg;
            playByString(context, name);
        });
    }

    public void playBasketballScore(Context context){
        ThreadManager.getThreadPool().execute(()->{
            playByString(context,"basketball_score");
        });
    }

    public void playFootballRedCard(Context context){
        ThreadManager.getThreadPool().execute(()->{
            playByString(context,"football_red_card");
        });
    }

    public void playByString(Context context,String name){
        if (CommonUtils.MapNotNull(resMap)){
            Integer resId;
            synchronized (resMap) {
                resId = resMap.get(name);
            }
            // A request for a name that is not in the map yet, with no pool, or while paused is
            // dropped silently.
            if (resId == null || mSoundPool == null || isPause){
                return;
            }
            if (resId>10000){
                // This listener stays on the pool but plays only samples loaded here to be played.
                mSoundPool.setOnLoadCompleteListener((pool, sampleId, status) -> {
                    synchronized (resMap) {
                        if (!playOnLoad.remove(sampleId)) {
                            return;
                        }
                    }
                    // Volume 1 on both channels, priority 0, no loop, normal rate.
                    playId = pool.play(sampleId, 1, 1, 0, 0, 1);
                });
                // The lock is held across load and the set insert, so a load-complete callback,
                // which takes the same lock, waits until the sample id is in playOnLoad.
                synchronized (resMap) {
                    Integer integer = mSoundPool.load(context, resId, 0);
                    // The map now holds the sample id, so the next request for this name plays
                    // directly.
                    resMap.put(name,integer);
                    playOnLoad.add(integer);
                }
            }else {
                // Only the stream of the latest play is remembered, and that is the one pause
                // stops.
                playId = mSoundPool.play(resId, 1, 1, 0, 0, 1);
            }
        }
    }

    public void reLoadRes(Context context){
        if (CommonUtils.MapNotNull(resMap)){
            for (Map.Entry<String, Integer> stringIntegerEntry : resMap.entrySet()) {
                String key = stringIntegerEntry.getKey();
                Integer value = stringIntegerEntry.getValue();
                // Loads here do not enter playOnLoad, so these sounds are loaded without playing.
                if (value != null && mSoundPool != null && value>10000){
                    Integer integer = mSoundPool.load(context, value, 0);
                    resMap.put(key,integer);
                }
            }
        }
    }

    public void setPause(boolean isPause){
        // Stays in effect until setPause(false) is called; pause only ever sets it to true.
        this.isPause = isPause;
    }

    public void pause(){
        setPause(true);
        if (mSoundPool != null){
            mSoundPool.stop(playId);
        }
    }

    public void release(){
        if (mSoundPool != null){
            mSoundPool.release();
            mSoundPool = null;
        }
        if (myThread != null){
            myThread.interrupt();
            myThread = null;
        }
        if (sInstance != null){
            // Clearing the instance and the maps makes the next init create a new pool and reload
            // the resources.
            sInstance = null;
        }
        if (nameFile != null){
            nameFile.clear();
        }
        if (resMap != null){
            resMap.clear();
        }
        playOnLoad.clear();
    }

    private static void initNameFile(){
        nameFile.putAll(getFootballVoiceMap());
        nameFile.put("basketball_score","basketball_score");
        nameFile.put("football_red_card","football_red_card");
    }

    private static Map<String,String> getFootballVoiceMap(){
        Map<String,String> map = new HashMap<>();
        // Keys "1" to "6" map to football_1 through football_6.
        for (int i =1;i<7;i++){
            String key = ""+i;
            String string = "football_"+key;
            map.put(key,string);
        }
        return map;
    }

}
