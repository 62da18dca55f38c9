/*
 * Holds one message thread as read-only objects: the opening text and its asker, plus a list of
 * replies that each carry their own author. The asker and each reply author share the nested
 * RepliedBy shape (id, name, phone), so one piece of display code can show either.
 */
package com.talnenia.connect.admin.model.parent;

import java.util.List;

/** A message thread: the opening message, who asked it, and the replies in order. */
public class RespFetchParentMessageThread {
    private String message;
    /**
     * Typed as the reply-author shape, so the asker is read the same way as the author of any
     * reply.
     */
    private Reply.RepliedBy askedBy;
    private List<Reply> replies;

    public String getMessage() {
        return message;
    }

    public Reply.RepliedBy getAskedBy() {
        return askedBy;
    }

    /**
     * Returns the held list itself, not a copy, and null when the thread was given none.
     */
    public List<Reply> getReplies() {
        return replies;
    }

    public static class Reply {
        private String _id;
        private RepliedBy repliedBy;
        private String text;

        /**
         * A reply is fixed once built, because its fields are set only here and have no setters.
         */
        public Reply(String _id, RepliedBy repliedBy, String text) {
            this._id = _id;
            this.repliedBy = repliedBy;
            this.text = text;
        }

        public String get_id() {
            return _id;
        }

        public RepliedBy getRepliedBy() {
            return repliedBy;
        }

        public String getText() {
            return text;
        }

        public static class RepliedBy {
            private String _id;
            private String name;
            private String phone;

            public RepliedBy(String _id, String name, String phone) {
                this._id = _id;
                this.name = name;
                this.phone = phone;
            }

            public String get_id() {
                return _id;
            }

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }
        }
    }
}
