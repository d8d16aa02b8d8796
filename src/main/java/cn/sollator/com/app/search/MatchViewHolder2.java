/*
 * Fills one match row of a RecyclerView list from a MatchData item: competition label, stage name,
 * teams, start time, live status text, scores, odds or period scores, overtime summary, streamer
 * avatar, e-sports best-of badge, rank and card counts, and the reminder button. The indexed
 * onBind does all of the filling in a fixed order and hands each block to a private helper.
 * showBet and showSectionScore share the SpannableString cached in the item's jointScore and both
 * write tv_score_section, so the later call decides what is shown. Spans that are built once are
 * stored back on the MatchData, and later binds of the same item reuse them.
 */
package cn.sollator.com.app.search;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.brimetec.chat.kit.bean.GoalSettingData;
import cn.sollator.com.R;
import cn.sollator.com.app.commonData.CommData;
import cn.sollator.com.app.commonData.CommDataViewHolder;
import cn.sollator.com.kit.bean.MatchAthletes;
import cn.sollator.com.kit.bean.MatchData;
import cn.sollator.com.kit.bean.MatchGameData;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.DateUtils;
import cn.sollator.com.kit.utils.MSUtils;
import cn.sollator.com.kit.utils.NumberUtils;
import cn.sollator.com.kit.utils.SpannableStringUtils;
import cn.sollator.com.kit.utils.glide.GlideUtil;
import cn.sollator.com.kit.widgets.MatchESportsView;
import cn.sollator.com.kit.widgets.MatchLiveTimeView;
import cn.sollator.com.kit.widgets.RippleBackground;

import java.util.ArrayList;
import java.util.List;

public class MatchViewHolder2 extends CommDataViewHolder
{

	public View itemView;
	Context context;
	/**
	 * Kept so onBind can ask for the item count and the view type of the row after this one.
	 */
	protected RecyclerView.Adapter adapter;



	@BindView(R.id.tv_match_status)
	TextView tv_match_status;

	@BindView(R.id.tv_match_status_live)
	MatchLiveTimeView tv_match_status_live;

	@BindView(R.id.liveType_icon)
	ImageView liveType_icon;

	@BindView(R.id.eventName)
	TextView eventName;
	@BindView(R.id.event_TV)
	TextView event_TV;
	@BindView(R.id.event_TV2)
	TextView event_TV2;
	@BindView(R.id.fl_event_content)
	FrameLayout fl_event_content;

	@BindView(R.id.team1_im)
	ImageView team1_im;
	@BindView(R.id.team1_tv)
	TextView team1_tv;

	@BindView(R.id.team1_rankingTV)
	TextView team1_rankingTV;
	@BindView(R.id.team2_rankingTV)
	TextView team2_rankingTV;

	@BindView(R.id.team1_yellowTV)
	TextView team1_yellowTV;
	@BindView(R.id.team2_yellowTV)
	TextView team2_yellowTV;

	@BindView(R.id.team1_redTV)
	TextView team1_redTV;
	@BindView(R.id.team2_redTV)
	TextView team2_redTV;



	@BindView(R.id.score1_tv)
	TextView score1_tv;

	@BindView(R.id.tv_90_minutes)
	TextView tv_90_minutes;

	@BindView(R.id.score2_tv)
	TextView score2_tv;

	@BindView(R.id.team2_im)
	ImageView team2_im;
	@BindView(R.id.team2_tv)
	TextView team2_tv;

	@BindView(R.id.remind_IB)
	ImageButton remind_IB;

	@BindView(R.id.ellipsise1_IM)
	ImageView ellipsise1_IM;
	@BindView(R.id.ellipsise2_IM)
	ImageView ellipsise2_IM;

	@BindView(R.id.tv_vs)
	TextView tv_vs;
	@BindView(R.id.tv_line_bar)
	TextView tv_line_bar;

	@BindView(R.id.time)
	TextView startTime;

	@BindView(R.id.tv_score_section)
	TextView tv_score_section;

	@BindView(R.id.view_ripple)
	RippleBackground view_ripple;

	@BindView(R.id.iv_photo)
	ImageView iv_photo;

	@BindView(R.id.view_esports)
	MatchESportsView view_esports;

	@BindView(R.id.tv_game_bo)
	TextView tvGameBO;

	@BindView(R.id.view_line_bottom)
	View viewLineBottom;

	@BindView(R.id.view_eventName_line)
	View view_eventName_line;

	public MatchViewHolder2(@NonNull Context context, RecyclerView.Adapter adapter, View itemView)
	{
		super(context ,adapter,itemView);
		this.context=context;
		this.itemView = itemView;
		this.adapter = adapter;
		ButterKnife.bind(this, itemView);
	}

	@Override
	public View getItemView()
	{
		return itemView;
	}

	/**
	 * Binding without a position does nothing here; rows are filled only through the indexed
	 * overload, which needs the index to look at the next row.
	 */
	@Override
	public void onBind(CommData commData)
	{
	}

	/**
	 * Steps run in order: divider, competition label, stage and teams, start time, status text,
	 * scores, then the helpers, rank and cards, ellipsis markers and reminder. The helpers read
	 * the status already worked out from the same MatchData.
	 */
	@Override
	public void onBind(CommData commData, int index)
	{
		super.onBind(commData,index);
		final MatchData matchData = (MatchData) commData;

		// The bottom divider is shown only when a next row exists and its view type is 3. For
		// example, at index 4 with 5 items, nextIndex 5 is out of range and the divider is hidden.
		int nextIndex = index + 1;
		if(nextIndex < adapter.getItemCount() && adapter.getItemViewType(nextIndex) == 3){
			viewLineBottom.setVisibility(View.VISIBLE);
		}else {
			viewLineBottom.setVisibility(View.GONE);
		}

		event_TV2.setText(CommonUtils.handleTextSplit(matchData.getAlias_name(),10));
		String primary_color = matchData.getPrimary_color();
		// For type 1 the name goes in a colored box (fl_event_content, text in event_TV2).
		// Otherwise it is plain colored text in event_TV and the box is hidden.
		int sourceType = CommonUtils.getMatchType(matchData.getSport_id());

		if(sourceType == 1){
			event_TV.setMaxWidth(UIUtils.dip2px(78));
			event_TV.setText(CommonUtils.handleTextSplit(matchData.getAlias_name(),10));
			event_TV2.setTextColor(UIUtils.getColor(R.color.white));

			// With no primary color, a fixed fallback fill is chosen from hot_status. The non-hot
			// fallback also switches the label text to gray.
			if(TextUtils.isEmpty(primary_color)){
				if(matchData.getHot_status() == 1){
					primary_color = "#FB725B";
				}else {
					primary_color = "#F5F5F5";
					event_TV2.setTextColor(UIUtils.getColor(R.color.gray_999));
				}
			}
			event_TV.setVisibility(View.GONE);
			// mutate() gives this view its own drawable state, so setColor does not recolor other
			// rows that share the same background resource. The cast needs the layout background
			// to be a GradientDrawable.
			GradientDrawable gd =  (GradientDrawable) fl_event_content.getBackground().mutate();
			gd.setColor(UIUtils.myParseColor(primary_color));
			fl_event_content.setVisibility(View.VISIBLE);
		}else {
			event_TV.setMaxWidth(UIUtils.dip2px(95));
			event_TV.setText(matchData.getAlias_name());
			event_TV.setVisibility(View.VISIBLE);
			// An empty or null primary color falls back to gray text.
			if(CommonUtils.StringNotNull(primary_color))
				event_TV.setTextColor(UIUtils.myParseColor(primary_color));
			else
				event_TV.setTextColor(UIUtils.getColor(R.color.gray_999));
			fl_event_content.setVisibility(View.GONE);
		}

		String stagesName = matchData.getStages_name();
		eventName.setText(stagesName);

		// Passes null for the two optional views, so only the names and logos are filled this way.
		MatchAthletes.setMatchAthletes(matchData.getAthletes(),matchData.getTeam_type(),
				matchData.getH_name(),matchData.getH_logo(),matchData.getA_name(),matchData.getA_logo(),
				team1_tv, team2_tv, team1_im, null, team2_im, null);

		// match_time is multiplied by 1000 as a long, turning seconds into milliseconds without
		// int overflow. For example, 1700000000 becomes 1700000000000.
		long startTimes = matchData.getMatch_time()*1000L;
		startTime.setText(DateUtils.covertDateToString(startTimes, DateUtils.SHORT_TIME_FORMAT));

		int timer = matchData.getFor_time();
		int midStatus = matchData.getMid_status();
		int section = matchData.getSection();
		int match_status = matchData.getMatch_status();
		// The checks run in order: status 1, finished, status 4, half-time (mid_status 1), then
		// live. A match in status 4 with mid_status 1 shows the postpone text, because the earlier
		// branch wins.
		if(match_status == 1){
			tv_match_status_live.setMyVisibility(View.GONE);
			tv_match_status.setTextColor(UIUtils.getColor(R.color.gray_999));
			tv_match_status.setText(UIUtils.getString(R.string.match_no_start));
		}else if(MSUtils.isEnd(match_status)){
			tv_match_status_live.setMyVisibility(View.GONE);
			tv_match_status.setTextColor(UIUtils.getColor(R.color.gray_999));
			tv_match_status.setText(UIUtils.getString(R.string.match_finish));
		}else if(match_status == 4){
			tv_match_status_live.setMyVisibility(View.GONE);
			tv_match_status.setTextColor(UIUtils.getColor(R.color.gray_999));
			tv_match_status.setText(UIUtils.getString(R.string.matchStatus_postpone_2));
		}else if(midStatus == 1){
			tv_match_status_live.setMyVisibility(View.GONE);
			tv_match_status.setTextColor(UIUtils.getColor(R.color.colorPrimary));
			tv_match_status.setText(UIUtils.getString(R.string.mid));
		}else {
			// Live text depends on the sport group: type 1 shows minutes, type 2 shows a section
			// and clock, and anything else falls through to e-sports or set counts.
			int sportStatus = CommonUtils.getSportIdType(matchData.getSport_id());
			String showStatus = "";
			tv_match_status.setTextColor(UIUtils.getColor(R.color.colorPrimary));
			if(sportStatus == 1){

				tv_match_status_live.setMyVisibility(View.VISIBLE);

				// timer is divided by 60 using integer division. For example, 2760 gives 46, so
				// section 1 shows "45+", section 2 shows "46", and any other section shows the
				// plain minute.
				int min = timer / 60;
				if (section == 1) {
					//上半场;
					if(min > 45){
						showStatus = "45+" ;
					}else {
						showStatus = String.valueOf(min) ;
					}
				} else if (section == 2) {
					if(min > 90){
						showStatus = "90+" ;
					}else {
						showStatus = String.valueOf(min) ;
					}
				} else {
					showStatus = String.valueOf(min);
				}
				tv_match_status.setText(showStatus);
			}else if(sportStatus == 2){
				showStatus = "";
				String strSection = "";

				// Section 5 shows the overtime string with no live indicator, whatever the timer
				// holds.
				if(section == 5)
				{
					tv_match_status_live.setMyVisibility(View.GONE);
					showStatus = UIUtils.getString(R.string.overtime);
				}else {
					// A zero timer shows only the formatted zero time with no indicator. A nonzero
					// timer adds the section label, for example section 3 formatted into
					// R.string.section and followed by the clock.
					if(timer == 0){
						tv_match_status_live.setMyVisibility(View.GONE);
						strSection = CommonUtils.formartMinuteTime(timer);
						showStatus = strSection;
					}else {
						tv_match_status_live.setMyVisibility(View.VISIBLE);
						strSection = String.format(UIUtils.getString(R.string.section), section) +" " + CommonUtils.formartMinuteTime(timer);
						showStatus =strSection;
					}
				}
				tv_match_status.setText(showStatus);
			}else {

				// A positive value marks a gaming sport. For these the round comes from box_num in
				// the gaming data, and a missing gaming object clears the text.
				int gameStatus = CommonUtils.getGameSportIdType(matchData.getSport_id());
				if(gameStatus > 0){
					//电竞
					MatchGameData gameData = matchData.getGaming();
					if(gameData != null){
						int length_time = gameData.getLength_time();
						int gameSec = NumberUtils.stringToInt(gameData.getBox_num());

						String strSet = String.format(UIUtils.getString(R.string.set_num_2), CommonUtils.numberConvert(gameSec));

						// A negative length_time hides the live indicator and shows only the round
						// label. Zero or more adds the formatted game clock.
						if(length_time >=0){
							tv_match_status_live.setMyVisibility(View.VISIBLE);
							tv_match_status.setText( strSet + " " +CommonUtils.formartMinuteTime(length_time));
						}else {
							tv_match_status_live.setMyVisibility(View.GONE);
							tv_match_status.setText(strSet);
						}
					}else {
						tv_match_status_live.setMyVisibility(View.GONE);
						tv_match_status.setText("");
					}
				}else {
					tv_match_status_live.setMyVisibility(View.GONE);
					if(matchData.getSet_num() > 0){
						String sportId = matchData.getSport_id();
						// Sport id "3" uses the set_num_1 wording and other sports use set_num_2.
						// A set_num of 0 or less clears the text.
						if("3".equals(sportId)){
							String setNumStr = String.format(UIUtils.getString(R.string.set_num_1), CommonUtils.numberConvert(matchData.getSet_num()));
							tv_match_status.setText(setNumStr);
						}else {
							String strSet = String.format(UIUtils.getString(R.string.set_num_2), CommonUtils.numberConvert(matchData.getSet_num()));
							tv_match_status.setText(strSet);
						}

					}else {
						tv_match_status.setText("");
					}

				}
			}
		}

		// Set directly after setMatchAthletes, so these home and away names are what the two text
		// views end up showing.
		team1_tv.setText(matchData.getH_name());
		team2_tv.setText(matchData.getA_name());

		score1_tv.setText(matchData.getHome_score()+"");
		score2_tv.setText(matchData.getAway_score()+"");

		// Statuses 1 and 4 show "vs" in place of the two scores.
		setVsShow(match_status == 1 || match_status == 4);

		// showBet runs before showSectionScore and both write tv_score_section. For statuses 1 and
		// 4 showBet caches jointScore first, and showSectionScore then reuses that cached span.
		showBet(matchData);

		showAnchorStatus(matchData);

		showOverTime( matchData);

		showSectionScore( matchData);

		showESports( matchData);

		//排名红黄牌
		GoalSettingData mData = null;
		String sport_id = matchData.getSport_id();
		// Only sport ids "1" and "2" have a settings object. Every other sport hides the rank and
		// card views.
		if("1".equals(sport_id)){
			mData = GoalSettingData.getFootballSetting();
		}else if("2".equals(sport_id)){
			mData = GoalSettingData.getBasketballSetting();
		}
		if(mData != null){
			boolean showRanking = mData.isNeedPreMatchRanking();
			// Because && short-circuits, setRedYellow runs only when rankings are enabled. Its
			// return value also decides the final visibility, so a rank of 0 hides the view.
			team1_rankingTV.setVisibility(showRanking && setRedYellow(team1_rankingTV, matchData.getHome_rank(), "[", "]") ?  View.VISIBLE : View.GONE);
			team2_rankingTV.setVisibility(showRanking && setRedYellow(team2_rankingTV, matchData.getAway_rank(), "[", "]") ?  View.VISIBLE : View.GONE);
			if(mData.isNeedRedYellowCard()){
				team1_yellowTV.setVisibility(setRedYellow(team1_yellowTV,matchData.getHome_yellow_card(), "", "")?  View.VISIBLE : View.GONE);
				team2_yellowTV.setVisibility(setRedYellow(team2_yellowTV,matchData.getAway_yellow_card(), "", "")?  View.VISIBLE : View.GONE);

				team1_redTV.setVisibility(setRedYellow(team1_redTV,matchData.getHome_red_card(), "", "")?  View.VISIBLE : View.GONE);
				team2_redTV.setVisibility(setRedYellow(team2_redTV,matchData.getAway_red_card(), "", "")?  View.VISIBLE : View.GONE);
			}else {
				team1_yellowTV.setVisibility(View.GONE);
				team2_yellowTV.setVisibility(View.GONE);
				team1_redTV.setVisibility(View.GONE);
				team2_redTV.setVisibility(View.GONE);
			}
		}else {
			team1_rankingTV.setVisibility(View.GONE);
			team2_rankingTV.setVisibility(View.GONE);
			team1_yellowTV.setVisibility(View.GONE);
			team2_yellowTV.setVisibility(View.GONE);
			team1_redTV.setVisibility(View.GONE);
			team2_redTV.setVisibility(View.GONE);
		}

		// The layout request and the posted checks run after the new names are laid out.
		// getLayout() can still be null before the first layout, so the marker is hidden in that
		// case.
		team1_tv.requestLayout();
		team2_tv.requestLayout();
		team1_tv.post(new Runnable() {
			@Override
			public void run()
			{
				// The marker shows when the first line's natural width is larger than the view's
				// measured width. For example, a 180px line in a 150px view shows ellipsise1_IM.
				if(team1_tv.getLayout() != null && team1_tv.getLayout().getLineWidth(0) > team1_tv.getMeasuredWidth()){

					ellipsise1_IM.setVisibility(View.VISIBLE);
				}else{
					ellipsise1_IM.setVisibility(View.GONE);
				}

			}
		});

		team2_tv.post(new Runnable() {
			@Override
			public void run()
			{
				if(team2_tv.getLayout() != null && team2_tv.getLayout().getLineWidth(0) > team2_tv.getMeasuredWidth()){

					ellipsise2_IM.setVisibility(View.VISIBLE);
				}else{
					ellipsise2_IM.setVisibility(View.GONE);
				}

			}
		});

		// The reminder button appears only before the start, with its icon taken from
		// reserve_status (1 means the reserved icon).
		if(MSUtils.noStart(match_status)){
			remind_IB.setVisibility(View.VISIBLE);

			if(matchData.getReserve_status() == 1){
				remind_IB.setImageResource(R.drawable.icon_remind_y);
			}else {
				remind_IB.setImageResource(R.drawable.icon_remind_n);
			}

		}else {
			remind_IB.setVisibility(View.GONE);
		}



	}


	/**
	 * For statuses 1 and 4, builds a gray odds line "home  handicap away" once and caches it as
	 * jointScore. Other statuses clear the text.
	 */
	private void showBet(MatchData matchData){

		int match_status = matchData.getMatch_status();
		if(match_status == 1 || match_status == 4 ){
			SpannableString jointScore = matchData.getJointScore();
			if(jointScore == null){
				SpannableStringUtils spanUtils = new SpannableStringUtils();

				String handicap = matchData.getHandicap();
				String home_handicap = matchData.getHome_handicap();
				String away_handicap = matchData.getAway_handicap();

				// An empty handicap leaves the span empty. That empty span is still cached, so
				// later binds skip rebuilding it.
				if(!TextUtils.isEmpty(handicap)){
					spanUtils.addText(10,UIUtils.getColor(R.color.gray_999),home_handicap);
					spanUtils.addText(10,UIUtils.getColor(R.color.gray_999),"  "+handicap+" ");
					spanUtils.addText(10,UIUtils.getColor(R.color.gray_999),away_handicap);
				}
				jointScore = spanUtils.toSpannableString();
				matchData.setJointScore(jointScore);
			}

			tv_score_section.setText(jointScore);
		}else {
			tv_score_section.setText("");
		}
	}

	/**
	 * Only sport ids "101" and "104" show the best-of badge and the e-sports panel. Every other id
	 * hides both.
	 */
	private void showESports(MatchData matchData){

		String sport_id = matchData.getSport_id();
		int match_status = matchData.getMatch_status();

		// "101" maps to 1, "104" overrides to 2, and any other id stays 0. Only the check against
		// 1 or more is used afterwards.
		int gameType = "101".equals(sport_id) ? 1 : 0;
		gameType = "104".equals(sport_id) ?  2  : gameType;
		if(gameType >= 1){
			String bestOf = "";
			MatchGameData gameData = matchData.getGaming();
			if(gameData != null){
				bestOf = gameData.getBestof();
			}
			// A best-of string that does not parse to a positive number hides the badge. "3" gives
			// bo 3 and is formatted with R.string.BO.
			int bo = NumberUtils.stringToInt(bestOf);
			if(bo > 0){
				bestOf = String.format(UIUtils.getString(R.string.BO),bestOf);
				tvGameBO.setText(bestOf);
				tvGameBO.setVisibility(View.VISIBLE);
			}else {
				tvGameBO.setVisibility(View.GONE);
			}

			// The e-sports panel is filled and shown only in status 2.
			if(match_status == 2){
				view_esports.setVisibility(View.VISIBLE);
				view_esports.setData2(matchData);
			}else {
				view_esports.setVisibility(View.GONE);
			}
		}else {
			tvGameBO.setVisibility(View.GONE);
			view_esports.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds the detail line once per item and caches it in jointScore. Type 1 sports get
	 * half-time and corner scores, and others get per-set scores. When showBet has already cached
	 * the odds line, that line is shown unchanged.
	 */
	private void showSectionScore(MatchData matchData){

		SpannableString jointScore = matchData.getJointScore();
		if (jointScore == null) {
			SpannableStringUtils spanUtils = new SpannableStringUtils();
			List<SetScore> set_score = null;
			int match_status = matchData.getMatch_status();
			int sportStatus = CommonUtils.getSportIdType(matchData.getSport_id());
			if (sportStatus == 1) {
				int midStatus = matchData.getMid_status();
				int section = matchData.getSection();

				if (MSUtils.isStart(match_status) || MSUtils.isEnd(match_status)) {

					boolean showFull = false;
					// The half-time part appears after the match ends, in status 5 or 6, at
					// half-time, or in section 2. Otherwise only the corner part is built.
					if (MSUtils.isEnd(match_status) || match_status == 5 || match_status == 6 || midStatus == 1 || section == 2) {
						showFull = true;
					}

					if (showFull) {
						String homeFull = matchData.getHome_half_score();
						String awayFull = matchData.getAway_half_score();

						String strHome = "";
						String strAway = "";

						strHome = CommonUtils.StringNotNull(homeFull) ? homeFull : "0";
						strAway = CommonUtils.StringNotNull(awayFull) ? awayFull : "0";

						spanUtils.addText(10,UIUtils.getColor(R.color.gray_999),UIUtils.getString(R.string.half_field2));
						spanUtils.addText(10,UIUtils.getColor(R.color.gray_999),strHome);
						spanUtils.addText(10,UIUtils.getColor(R.color.gray_999),"-");
						spanUtils.addText(10,UIUtils.getColor(R.color.gray_999),strAway);
					}
					String homeKickScore = matchData.getHome_corner_kick();
					String awayKickScore = matchData.getAway_corner_kick();

					String strHome = "0";
					String strAway = "0";

					strHome = CommonUtils.StringNotNull(homeKickScore) ? homeKickScore : strHome;
					strAway = CommonUtils.StringNotNull(awayKickScore) ? awayKickScore : strAway;

					// The two-space prefix separates corners from the half-time part. For example,
					// half 1 and 0 with corners 4 and 2 gives "<half>1-0  <corner>4-2", and a
					// missing value shows as "0".
					spanUtils.addText(10,UIUtils.getColor(R.color.gray_999),(showFull?"  ":"")+UIUtils.getString(R.string.corner_kick2));
					spanUtils.addText(10,UIUtils.getColor(R.color.gray_999),strHome);
					spanUtils.addText(10,UIUtils.getColor(R.color.gray_999),"-");
					spanUtils.addText(10,UIUtils.getColor(R.color.gray_999),strAway);
				}
			} else {


				set_score = matchData.getSet_score();

				int gameStatus = CommonUtils.getGameSportIdType(matchData.getSport_id());
				if(gameStatus > 0 && match_status==3){
					MatchGameData gameData = matchData.getGaming();
					if(gameData != null) {
						List<MatchGameData.GameScoreBean> score_list = gameData.getGame_score();
						if (CommonUtils.ListNotNull(score_list)) {

							// In status 3, gaming sports replace the set list with one entry per
							// game from the gaming data. A null list is created first so it can be
							// cleared and filled.
							if (set_score == null) {
								set_score = new ArrayList<>();
							}
							set_score.clear();
							for (MatchGameData.GameScoreBean score : score_list) {
								set_score.add(new SetScore(score.getHome_score(), score.getAway_score()));
							}
						}
					}
				}

				if(CommonUtils.ListNotNull(set_score)){
					for (int i = 0; i < set_score.size(); i++) {
						SetScore setScore = set_score.get(i);

						// Entries are joined by " I ". For example, sets (6,4) and (3,5) give "6-4
						// I 3-5".
						if(i > 0){
							spanUtils.addText(10,UIUtils.getColor(R.color.main_bg)," I ");
						}

						// In status 2 or 5 the last set is drawn in the darker color, marking the
						// one still in progress. Earlier sets stay gray.
						boolean isEsportsUpdate = match_status == 2||match_status==5;

						if(isEsportsUpdate && i == set_score.size()-1){
							spanUtils.addText(10,UIUtils.getColor(R.color.black_333),setScore.getHome_score()+"-");
							spanUtils.addText(10,UIUtils.getColor(R.color.black_333),""+setScore.getAway_score());
						}else {
							spanUtils.addText(10,UIUtils.getColor(R.color.gray_999),setScore.getHome_score()+"-");
							spanUtils.addText(10,UIUtils.getColor(R.color.gray_999),""+setScore.getAway_score());
						}
					}
				}
			}

			jointScore = spanUtils.toSpannableString();
			matchData.setJointScore(jointScore);
		}
		tv_score_section.setText(jointScore);
	}

	/**
	 * The first anchor picture takes the place of the live-type icon when the match is live, in
	 * status 1 or status 4. Without pictures, the icon reflects live_status.
	 */
	private void showAnchorStatus(MatchData matchData){

		int match_status = matchData.getMatch_status();

		String[] anchorPics = matchData.getAnchor_pics();

		if ((MSUtils.isStart(match_status) || match_status == 1 || match_status == 4) && anchorPics != null && anchorPics.length > 0) {

			GlideUtil.loadCircleImage(anchorPics[0], iv_photo);
			iv_photo.setVisibility(View.VISIBLE);

			// The ripple animates only while the match is live. For statuses 1 and 4 it is
			// stopped, so a recycled row does not keep a previous row's animation.
			if (MSUtils.isStart(match_status)) {
				view_ripple.setVisibility(View.VISIBLE);
				view_ripple.startRippleAnimation();
			} else {
				view_ripple.setVisibility(View.GONE);
				view_ripple.stopRippleAnimation();
			}
			liveType_icon.setVisibility(View.GONE);
		} else {
			iv_photo.setVisibility(View.GONE);
			view_ripple.setVisibility(View.GONE);
			view_ripple.stopRippleAnimation();
			// live_status 1 shows the video icon, 0 shows the text icon, and any other value hides
			// the icon.
			if(matchData.getLive_status() == 1){
				liveType_icon.setImageResource(R.drawable.icon_match_live);
				liveType_icon.setVisibility(View.VISIBLE);
			}else if(matchData.getLive_status() == 0){
				liveType_icon.setImageResource(R.drawable.icon_match_text);
				liveType_icon.setVisibility(View.VISIBLE);
			}else {
				liveType_icon.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Only sport id "1" gets the line. It is built once per item, cached as jointOverTime, and
	 * shown only when it is non-empty.
	 */
	private void showOverTime(MatchData matchData){
		String sport_id = matchData.getSport_id();
		if("1".equals(sport_id)){
			SpannableString jointOverTime = matchData.getJointOverTime();
			if(jointOverTime==null){
				SpannableStringUtils spanUtils = new SpannableStringUtils();

				int match_status = matchData.getMatch_status();

				if(MSUtils.isEnd(match_status) || match_status == 5 || match_status == 6){
					int over_status = matchData.getOver_status();
					int kick_status = matchData.getKick_status();


					// For example, a full-time 1-1 with overtime 1-1 and penalties 4-3 builds
					// "<90>1-1，<overtime>1-1，<spot>4-3".
					if (over_status==1) {

						spanUtils.addText(12,UIUtils.getColor(R.color.colorPrimary),UIUtils.getString(R.string.match_90_minutes));

						int homeScore = matchData.getHome_score();
						int awayScore = matchData.getAway_score();
						spanUtils.addText(12,UIUtils.getColor(R.color.colorPrimary),""+homeScore);
						spanUtils.addText(12,UIUtils.getColor(R.color.colorPrimary),"-");
						spanUtils.addText(12,UIUtils.getColor(R.color.colorPrimary),""+awayScore);

						spanUtils.addText(12,UIUtils.getColor(R.color.colorPrimary),"，");
						spanUtils.addText(12,UIUtils.getColor(R.color.colorPrimary),UIUtils.getString(R.string.overtime));

						int homeOverScore = matchData.getHome_over_score();
						int awayOverScore = matchData.getAway_over_score();
						spanUtils.addText(12,UIUtils.getColor(R.color.colorPrimary),""+homeOverScore);
						spanUtils.addText(12,UIUtils.getColor(R.color.colorPrimary),"-");
						spanUtils.addText(12,UIUtils.getColor(R.color.colorPrimary),""+awayOverScore);
					}
					//加时点球
					if (kick_status==1) {
						// With penalties but no overtime, the 90-minute score is added here so the
						// line still starts with it.
						if (over_status != 1) {
							spanUtils.addText(12, UIUtils.getColor(R.color.colorPrimary), UIUtils.getString(R.string.match_90_minutes));
							int homeScore = matchData.getHome_score();
							int awayScore = matchData.getAway_score();
							spanUtils.addText(12, UIUtils.getColor(R.color.colorPrimary), "" + homeScore);
							spanUtils.addText(12, UIUtils.getColor(R.color.colorPrimary), "-");
							spanUtils.addText(12, UIUtils.getColor(R.color.colorPrimary), "" + awayScore);
						}
						spanUtils.addText(12,UIUtils.getColor(R.color.colorPrimary),"，");
						spanUtils.addText(12,UIUtils.getColor(R.color.colorPrimary),UIUtils.getString(R.string.spot_kick));

						int homeKickScore = matchData.getHome_kick_score();
						int awayKickScore = matchData.getAway_kick_score();
						spanUtils.addText(12,UIUtils.getColor(R.color.colorPrimary),""+homeKickScore);
						spanUtils.addText(12,UIUtils.getColor(R.color.colorPrimary),"-");
						spanUtils.addText(12,UIUtils.getColor(R.color.colorPrimary),""+awayKickScore);
					}
				}
				jointOverTime = spanUtils.toSpannableString();
				matchData.setJointOverTime(jointOverTime);
			}
			tv_90_minutes.setText(jointOverTime);
			// The view is hidden when no overtime or penalty part was added, because the span's
			// text is then empty.
			tv_90_minutes.setVisibility(CommonUtils.StringNotNull(jointOverTime.toString()) ? View.VISIBLE : View.GONE);
		}else {
			tv_90_minutes.setVisibility(View.GONE);
		}
	}

	/**
	 * true shows only the "vs" text. false shows both scores and the separator bar.
	 */
	private void setVsShow(boolean isVS){
		if(isVS){
			score1_tv.setVisibility(View.GONE);
			tv_vs.setVisibility(View.VISIBLE);
			tv_line_bar.setVisibility(View.GONE);
			score2_tv.setVisibility(View.GONE);
		}else {
			score1_tv.setVisibility(View.VISIBLE);
			tv_vs.setVisibility(View.GONE);
			tv_line_bar.setVisibility(View.VISIBLE);
			score2_tv.setVisibility(View.VISIBLE);
		}

	}
	/**
	 * A positive value is shown as before + value + after, so a rank of 5 with "[" and "]" becomes
	 * "[5]". Zero or a negative value clears and hides the view and returns false, and callers use
	 * that result to set visibility.
	 */
	private boolean setRedYellow(TextView textView, int score, String before , String after){
		boolean visibility = false;

		String strScore = score+"";
		if(score > 0){
			visibility = true;
			textView.setVisibility(View.VISIBLE);
			textView.setText(before+""+ strScore + after);
		}else {
			textView.setVisibility(View.GONE);
			textView.setText("");
		}

		return visibility;
	}

	/**
	 * Nothing is released here. The ripple is stopped only by showAnchorStatus on the next bind.
	 */
	@Override
	public void onViewRecycled()
	{

	}
}
