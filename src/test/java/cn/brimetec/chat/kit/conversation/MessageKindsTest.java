package cn.brimetec.chat.kit.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.conversation.forward.ForwardMultiFragment;
import cn.wildfirechat.message.DiyExpressionContent;
import cn.wildfirechat.message.ImageMessageContent;
import cn.wildfirechat.message.InsideExpressionContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.PersonalCardContent;
import cn.wildfirechat.message.SendRedPackMessageContent;
import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.message.core.MessageStatus;
import cn.wildfirechat.model.Conversation;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Jobs: the kinds of messages a conversation sends besides text. */
public class MessageKindsTest extends ChatTestBase {

    /**
     * To a friend the user sends an image picked in the album (picker, upload to the cloud
     * storage), then shares an anchor's card from the anchor's page into that chat; the chat shows
     * the card, and a tap on it opens the anchor's page.
     */
    @Test
    public void imageAndPersonalCard() throws Exception {
        login("13816000041");
        Activity page = route("ViewUserInfoActivity", "user_id", "9182");
        Activity chat = chatFrom(page, "聊友己");
        Conversation friend = ((ConversationActivity) chat).getConversationFragment().getConversation();
        pickImage(chat);
        waitUntil(() -> last(friend).content instanceof ImageMessageContent
                && ((ImageMessageContent) last(friend).content).remoteUrl != null, 10000);
        String url = ((ImageMessageContent) last(friend).content).remoteUrl;
        String key = url.substring(url.indexOf("/cloud-storage/") + 1);
        assertTrue(url, new File(chat.getFilesDir(), key).isFile());
        leave(chat);
        leave(page);

        page = route("ViewUserInfoActivity", "user_id", "10003");
        waitText(root(page), "绿茵阿杰");
        idle(800);
        tap(page.findViewById(cn.sollator.com.R.id.gotoDetail_IM));
        Activity operations = next(10000);
        tap(operations.findViewById(R.id.rl_share_personal_card));
        Activity forward = next(10000);
        tapText(root(forward), "聊友己");
        waitUntil(() -> dialog() != null && find(dialog(), "发送") != null, 10000);
        tapText(dialog(), "发送");
        waitUntil(() -> last(friend).content instanceof PersonalCardContent, 10000);
        leave(operations);
        leave(page);

        tapText(root(chatTab()), "聊友己");
        chat = next(10000);
        tapText(root(chat), "绿茵阿杰");
        Activity card = next(10000);
        waitText(root(card), "绿茵阿杰");
    }

    /**
     * An image whose upload fails stays in the chat as failed, with the tip kept for it (also when
     * the chat is opened again); a tap on its error mark sends it again, and the tip goes.
     */
    @Test
    public void failedSendKeptAndResent() throws Exception {
        login("13816000042");
        Activity page = route("ViewUserInfoActivity", "user_id", "9181");
        Activity chat = chatFrom(page, "聊友戊");
        File storage = new File(chat.getFilesDir(), "cloud-storage");
        assertTrue(storage.createNewFile());
        pickImage(chat);
        waitText(root(chat), "发送失败，请重新发送");
        Conversation friend = new Conversation(Conversation.ConversationType.Single, "im9181", 0);
        Message failed = last(friend);
        assertEquals(MessageStatus.Send_Failure, failed.status);
        leave(chat);
        leave(page);

        tapText(root(chatTab()), "聊友戊");
        chat = next(10000);
        waitText(root(chat), "发送失败，请重新发送");
        assertTrue(storage.delete());
        RecyclerView rows = chat.findViewById(R.id.msgRecyclerView);
        tap(rows.findViewHolderForAdapterPosition(rows.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.errorLinearLayout));
        waitUntil(() -> ((ImageMessageContent) last(friend).content).remoteUrl != null, 10000);
        Activity conversation = chat;
        waitUntil(() -> !texts(root(conversation), false).contains("发送失败，请重新发送"), 5000);
        assertNull(ChatManagerHolder.getChatManager().getMessage(failed.messageId));
    }

    /**
     * To a friend the user sends a built-in and a collected expression; a tap on either opens its
     * preview (no "add" for the own collection). In the collection's editor the user deletes the
     * collected one, whose preview then offers to add it.
     */
    @Test
    public void expressions() {
        login("13816000043");
        Activity page = route("ViewUserInfoActivity", "user_id", "9181");
        ConversationActivity chat = (ConversationActivity) chatFrom(page, "聊友戊");
        Conversation friend = chat.getConversationFragment().getConversation();
        tap(chat.findViewById(R.id.emotionImageView));
        ((ViewPager) chat.findViewById(R.id.viewPager)).setCurrentItem(3);
        idle(500);
        tap(cell(chat.getConversationFragment().getChildFragmentManager(), InsideExpressionFragment.class, 0));
        waitUntil(() -> last(friend).content instanceof InsideExpressionContent, 10000);
        ((ViewPager) chat.findViewById(R.id.viewPager)).setCurrentItem(2);
        idle(1000);
        tap(cell(chat.getConversationFragment().getChildFragmentManager(), DiyExpressionFragment.class, 2));
        waitUntil(() -> last(friend).content instanceof DiyExpressionContent, 10000);
        assertTrue(((DiyExpressionContent) last(friend).content).getContent().contains("e9183b"));
        tap(chat.findViewById(R.id.emotionImageView));

        Activity preview = preview(chat, 1);
        assertEquals(View.GONE, preview.findViewById(R.id.tv_add_expression).getVisibility());
        leave(preview);
        preview = preview(chat, 2);
        assertEquals(View.GONE, preview.findViewById(R.id.tv_add_expression).getVisibility());
        leave(preview);

        tap(chat.findViewById(R.id.emotionImageView));
        tap(cell(chat.getConversationFragment().getChildFragmentManager(), DiyExpressionFragment.class, 1));
        Activity edit = next(10000);
        idle(800);
        tapText(root(edit), "编辑");
        View first = cell(((FragmentActivity) edit).getSupportFragmentManager(), DiyExpressionFragment.class, 1);
        RecyclerView grid = (RecyclerView) first.getParent().getParent();
        assertEquals(3, grid.getAdapter().getItemCount());
        tap(first);
        tapText(root(edit), "删除(1)");
        tapText(dialog(), "删除");
        waitUntil(() -> grid.getAdapter().getItemCount() == 2, 10000);
        leave(edit);
        preview = preview(chat, 1);
        assertEquals(View.VISIBLE, preview.findViewById(R.id.tv_add_expression).getVisibility());
    }

    /**
     * In a chat with a friend the red packet entry opens the single packet's form (no count); an
     * amount below the least is refused, a right one is paid with the pay password and goes out. The
     * friend opens it: the coins reach them, both sides get the tips line, a second open says it is taken.
     */
    @Test
    public void redPacketToFriend() {
        login("13816000043");
        Activity page = route("ViewUserInfoActivity", "user_id", "9181");
        Activity chat = chatFrom(page, "聊友戊");
        Conversation friend = ((ConversationActivity) chat).getConversationFragment().getConversation();
        waitUntil(() -> ((ConversationActivity) chat).getUserViewInfo() != null, 10000);
        tap(chat.findViewById(R.id.extImageView));
        tapText(root(chat), "红包");
        Activity redPack = next(10000);
        assertEquals(View.GONE, redPack.findViewById(R.id.num_ET).getVisibility());
        idle(500);
        ((EditText) redPack.findViewById(R.id.coin_ET)).setText("5");
        tap(redPack.findViewById(R.id.send_BT));
        waitUntil(() -> redPack.getString(R.string.red_pack_input_error).equals(toastText()), 5000);
        long coins = server().user("9183").get("coin_num").getAsLong();
        ((EditText) redPack.findViewById(R.id.coin_ET)).setText("30");
        tap(redPack.findViewById(R.id.send_BT));
        waitUntil(() -> dialog() != null && dialog().findViewById(R.id.et_pay_password) != null, 10000);
        ((EditText) dialog().findViewById(R.id.et_pay_password)).setText("183183");
        tap(dialog().findViewById(R.id.tv_ok));
        waitUntil(() -> last(friend).content instanceof SendRedPackMessageContent, 10000);
        assertEquals(coins - 30, server().user("9183").get("coin_num").getAsLong());
        leave(chat);
        leave(page);

        relogin("13816000041");
        long friendCoins = server().user("9181").get("coin_num").getAsLong();
        Activity friendPage = route("ViewUserInfoActivity", "user_id", "9183");
        Activity friendChat = chatFrom(friendPage, "聊友庚");
        tapText(root(friendChat), "[红包] 恭喜发财，大吉大利\n金币红包");
        waitUntil(() -> dialog() != null && String.join("\n", texts(dialog(), false)).contains("聊友戊 30金币"), 10000);
        assertEquals(friendCoins + 30, server().user("9181").get("coin_num").getAsLong());
        waitText(root(friendChat), "你领取了 聊友庚 的红包");
        View detail = dialog();
        tapText(root(friendChat), "[红包] 恭喜发财，大吉大利\n已领取");
        waitUntil(() -> "已领取".equals(toastText()) && dialog() != null && dialog() != detail, 10000);
        leave(friendChat);
        leave(friendPage);

        relogin("13816000043");
        waitText(root(chatFrom(route("ViewUserInfoActivity", "user_id", "9181"), "聊友戊")), "聊友戊 领取了你的红包");
    }

    /** Logs out in the settings and logs phone in. */
    private static void relogin(String phone) {
        Activity settings = route("SettingActivity");
        tap(settings.findViewById(cn.sollator.com.R.id.exit_ll));
        waitUntil(() -> dialog() != null && dialog().findViewById(R.id.tv_ok) != null, 10000);
        tap(dialog().findViewById(R.id.tv_ok));
        waitUntil(settings::isFinishing, 10000);
        login(phone);
    }

    /**
     * A high account checks two messages of a chat (long-press, "multi-select", a tap on the
     * other) and forwards both, with a line of its own, to two chats at once, picked in the
     * forward screen's multi-select list.
     */
    @Test
    public void forwardSeveralMessagesToSeveralChats() {
        login("13816000044");
        Activity page = route("ViewUserInfoActivity", "user_id", "10003");
        Activity chat = chatFrom(page, "绿茵阿杰");
        send(chat, "第一句");
        leave(chat);
        leave(page);
        page = route("ViewUserInfoActivity", "user_id", "10004");
        chat = chatFrom(page, "足球解说小李");
        send(chat, "第二句");
        send(chat, "第三句");
        longPress(root(chat), "第二句");
        tapText(dialog(), "多选");
        idle(500);
        View row = find(root(chat), "第三句");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        tap(row);
        tapText(root(chat), "转发(2)");
        FragmentActivity forward = (FragmentActivity) next(10000);
        tapText(root(forward), "多选");
        View multi = null;
        for (Fragment f : forward.getSupportFragmentManager().getFragments()) {
            if (f instanceof ForwardMultiFragment) multi = f.getView();
        }
        tapText(multi, "绿茵阿杰");
        tapText(multi, "足球解说小李");
        tapText(root(forward), "发送(2)");
        waitUntil(() -> dialog() != null && find(dialog(), "发送") != null, 10000);
        ((EditText) dialog().findViewById(R.id.editText)).setText("看看这两句");
        tapText(dialog(), "发送");
        waitUntil(() -> "转发成功".equals(toastText()), 10000);
        for (String target : new String[]{"im10003", "im10004"}) {
            Conversation c = new Conversation(Conversation.ConversationType.Single, target, 0);
            waitUntil(() -> "看看这两句".equals(((TextMessageContent) last(c).content).getContent()), 10000);
            List<Message> got = ChatManagerHolder.getChatManager().getMessages(c, 0, 3);
            assertEquals("第二句", ((TextMessageContent) got.get(0).content).getContent());
            assertEquals("第三句", ((TextMessageContent) got.get(1).content).getContent());
        }
    }

    /** Taps the picture of the chat's fromEnd-th row from the end once it has loaded; the preview it opens. */
    private static Activity preview(ConversationActivity chat, int fromEnd) {
        RecyclerView rows = chat.findViewById(R.id.msgRecyclerView);
        int index = rows.getAdapter().getItemCount() - fromEnd;
        waitUntil(() -> rows.findViewHolderForAdapterPosition(index) != null
                && rows.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.iv_image_picture).hasOnClickListeners(), 10000);
        rows.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.iv_image_picture).performClick();
        return next(10000);
    }

    /** The tappable part of the position-th cell of the expression grid of the kind under fragments. */
    private static View cell(FragmentManager fragments, Class<? extends Fragment> kind, int position) {
        for (Fragment f : fragments.getFragments()) {
            if (kind.isInstance(f) && f.isResumed()) {
                RecyclerView grid = f.getView().findViewById(R.id.recyclerView_expression);
                waitUntil(() -> grid.findViewHolderForAdapterPosition(position) != null, 5000);
                return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rl_expression_content);
            }
        }
        throw new AssertionError("no " + kind.getSimpleName());
    }

    /** Picks a new PNG through the chat's album entry (the picker hands off to the system's). */
    private static void pickImage(Activity chat) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        tap(chat.findViewById(R.id.extImageView));
        tapText(root(chat), "相册");
        Intent request = startedForResult(chat, i -> i.getComponent() != null && i.getComponent().getClassName().endsWith("ImagePickerActivity"));
        Activity picker = launch(request);
        Intent system = startedForResult(picker, i -> Intent.ACTION_GET_CONTENT.equals(i.getAction()));
        File image = new File(chat.getCacheDir(), "photo" + System.nanoTime() + ".png");
        Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(image));
        shadowOf(picker).receiveResult(system, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        shadowOf(chat).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** The conversation's latest message (an empty one while there is none). */
    private static Message last(Conversation conversation) {
        List<Message> messages = ChatManagerHolder.getChatManager().getMessages(conversation, 0, 1);
        return messages.isEmpty() ? new Message() : messages.get(0);
    }
}
