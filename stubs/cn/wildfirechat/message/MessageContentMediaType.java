// Stand-in for the media type enum of the wildfirechat IM client (customised fork, not served): what kind of
// file a MediaMessageContent carries.
package cn.wildfirechat.message;

public enum MessageContentMediaType {
    IMAGE,
    VOICE,
    VIDEO,
    FILE,
    STICKER
}
