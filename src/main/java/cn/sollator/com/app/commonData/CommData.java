package cn.sollator.com.app.commonData;

/**
 * Base of every item shown by a CommRecyclerViewAdapter. Its type is the one given by the class's
 * CommContentTag; a class without the tag has type 0.
 */
public class CommData {

    public int getCommDataType() {
        CommContentTag tag = getClass().getAnnotation(CommContentTag.class);
        return tag != null ? tag.type() : 0;
    }
}
