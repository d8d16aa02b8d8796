/*
 * Pairs a room id and a quchai_id with a guess count. The two-argument constructor fills only the
 * ids, leaving guess_num at 0 until setGuess_num is called.
 */
package cn.sollator.com.kit.bean;

public class FunGameSocketData {

    private String room_id;        //  string    主播ID

    private String quchai_id;     //  string    题目ID

    private int guess_num;        //  int    竞猜人数

    public FunGameSocketData(){}

    /**
     * Only the two ids are set; both stay null with the empty constructor.
     */
    public FunGameSocketData(String room_id, String quchai_id) {
        this.room_id = room_id;
        this.quchai_id = quchai_id;
    }

    public int getGuess_num() {
        return guess_num;
    }

    public void setGuess_num(int guess_num) {
        this.guess_num = guess_num;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getQuchai_id() {
        return quchai_id;
    }

    public void setQuchai_id(String quchai_id) {
        this.quchai_id = quchai_id;
    }
}
