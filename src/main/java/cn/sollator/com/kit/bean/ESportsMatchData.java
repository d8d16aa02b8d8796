/*
 * Declares no members of its own, so it behaves exactly like MatchScoreData.
 */
package cn.sollator.com.kit.bean;

public class ESportsMatchData extends MatchScoreData {

}
