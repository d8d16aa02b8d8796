/*
 * Holds one shared instance of each conversation extension, created once inside a lazily built
 * singleton. getConversationExts returns the instances that do not filter themselves out for a
 * conversation, sorted by priority. getConversationExt finds an instance by its exact class. Every
 * caller gets the same extension objects, not copies.
 */
package cn.brimetec.chat.kit.conversation.ext.core;

import cn.brimetec.chat.kit.conversation.ext.FileExt;
import cn.brimetec.chat.kit.conversation.ext.GalleryExt;
import cn.brimetec.chat.kit.conversation.ext.ImageExt;
import cn.brimetec.chat.kit.conversation.ext.LocationExt;
import cn.brimetec.chat.kit.conversation.ext.LuckyNumberExt;
import cn.brimetec.chat.kit.conversation.ext.RecreationWebsiteExt;
import cn.brimetec.chat.kit.conversation.ext.RedPackageExt;
import cn.brimetec.chat.kit.conversation.ext.SelectAssistantExt;
import cn.brimetec.chat.kit.conversation.ext.ShootExt;
import cn.brimetec.chat.kit.conversation.ext.VoteExt;
import cn.wildfirechat.model.Conversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The registered conversation extensions, one instance each. The red packet and website entries
 * filter themselves out; ConversationExtension adds them when the server allows them.
 */
public class ConversationExtManager {
    /**
     * Built on the first getInstance call and kept for the life of the process.
     */
    private static ConversationExtManager instance;
    private final List<ConversationExt> conversationExts = new ArrayList<>();

    /**
     * Registration order is kept for equal priorities, because Collections.sort is stable. If
     * ImageExt and ShootExt had the same priority, ImageExt would stay first.
     */
    private ConversationExtManager() {
        registerExt(new ImageExt());
        registerExt(new ShootExt());
        registerExt(new FileExt());
        registerExt(new LocationExt());
        registerExt(new GalleryExt());
        registerExt(new LuckyNumberExt());
        registerExt(new SelectAssistantExt());
        registerExt(new VoteExt());
        registerExt(new RedPackageExt());
        registerExt(new RecreationWebsiteExt());
    }

    /**
     * synchronized so two threads calling at once cannot build two managers.
     */
    public static synchronized ConversationExtManager getInstance() {
        if (instance == null) {
            instance = new ConversationExtManager();
        }
        return instance;
    }

    private void registerExt(ConversationExt ext) {
        conversationExts.add(ext);
    }

    /** The registered instance of this class, or null. */
    public ConversationExt getConversationExt(Class<? extends ConversationExt> clazz) {
        for (ConversationExt ext : conversationExts) {
            // Exact class match only: asking for a superclass of a registered extension returns
            // null.
            if (ext.getClass() == clazz) {
                return ext;
            }
        }
        return null;
    }

    /** A new list of the extensions shown in the conversation, highest priority first. */
    public List<ConversationExt> getConversationExts(Conversation conversation) {
        // A fresh list, so sorting or changing it leaves the registry's order untouched.
        List<ConversationExt> exts = new ArrayList<>();
        for (ConversationExt ext : conversationExts) {
            if (!ext.filter(conversation)) {
                exts.add(ext);
            }
        }
        // Arguments are swapped for descending order; Integer.compare avoids the overflow that
        // subtracting priorities could cause.
        Collections.sort(exts, (a, b) -> Integer.compare(b.priority(), a.priority()));
        return exts;
    }
}
