package stubserver;

import com.fenribex.healthyplatform.bean.ForumBean;
import com.fenribex.healthyplatform.bean.ReplyPostBean;
import com.fenribex.healthyplatform.bean.ReturnBean;
import com.fenribex.healthyplatform.bean.ThumbnailBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The stub server's paths of the forum area: posts with their pictures and replies, read and reply
 * counts, deleting one's own post or reply, and reports on posts and replies.
 */
public class ForumApi {

    /** A post as the server keeps it. */
    public static class Post {
        public int id;
        public int authorId;
        public String content;
        public Date created;
        public int readCount;
        public final List<ThumbnailBean> images = new ArrayList<>();
        /** Newest first. */
        public final List<Reply> replies = new ArrayList<>();
    }

    /** A reply to a post. */
    public static class Reply {
        public int id;
        public int userId;
        public String userName;
        public String userAvatar;
        public String affiliation;
        public String content;
        public Date created;
    }

    /** A report on a post (replyId 0) or on a reply (postId 0). */
    public static class Report {
        public int postId;
        public int replyId;
        public int type;
        public int reporterId;
    }

    static final int MAX_PICTURES = 6;

    private final StubServer server;
    /** Newest first. */
    public final List<Post> posts = new ArrayList<>();
    public final List<Report> reports = new ArrayList<>();
    private int nextPostId = 1;
    private int nextReplyId = 1;

    ForumApi(StubServer server) {
        this.server = server;
        server.route("auth2api/consultation/list.json", req -> page(posts, req));
        server.route("auth2api/consultation/mylist.json", req -> {
            List<Post> mine = new ArrayList<>();
            for (Post post : posts) {
                if (post.authorId == req.num("memberId")) {
                    mine.add(post);
                }
            }
            return page(mine, req);
        });
        server.route("auth2api/consultation/issuenew.json", req -> {
            AccountApi.Account author = server.accounts.byId(req.num("creatMemberId"));
            String content = req.str("content", "").trim();
            if (author == null) {
                return StubServer.fail("用户不存在");
            }
            if (content.isEmpty()) {
                return StubServer.fail("内容不能为空");
            }
            if (req.uploads.size() > MAX_PICTURES) {
                return StubServer.fail("最多上传" + MAX_PICTURES + "张图片");
            }
            Post post = new Post();
            post.id = nextPostId++;
            post.authorId = author.id;
            post.content = content;
            post.created = new Date();
            // the parts come in any order (the app puts them in a HashMap); forumImages[i].file places each by its index
            req.uploads.sort(java.util.Comparator.comparing(upload -> upload.field));
            for (Req.Upload upload : req.uploads) {
                String url = server.keepFile(upload.fileName, upload.data);
                ThumbnailBean image = new ThumbnailBean();
                image.setSource(url);
                image.setLarge(url);
                image.setThumbnail(url);
                post.images.add(image);
            }
            posts.add(0, post);
            return message("发帖成功");
        });
        server.route("auth2api/consultation/readConsultation.json", req -> {
            Post post = post(req.num("consultationId"));
            if (post == null) {
                return StubServer.fail("该帖子已删除");
            }
            post.readCount++;
            return StubServer.ok(bean(post, req.num("pageNumber", 1), req.num("pageSize", 10)), post.replies.size());
        });
        server.route("auth2api/consultation/reply.json", req -> {
            Post post = post(req.num("forumConsultationId"));
            String content = req.str("content", "").trim();
            if (post == null) {
                return StubServer.fail("该帖子已删除");
            }
            if (content.isEmpty()) {
                return StubServer.fail("回复内容不能为空");
            }
            Reply reply = new Reply();
            reply.id = nextReplyId++;
            reply.userId = req.num("replyUserId");
            reply.affiliation = req.str("affiliation", "MEMBER");
            AccountApi.Account member = "MEMBER".equals(reply.affiliation) ? server.accounts.byId(reply.userId) : null;
            if ("MEMBER".equals(reply.affiliation) && member == null) {
                return StubServer.fail("用户不存在");
            }
            reply.userName = member != null ? member.nickName : "医生";
            reply.userAvatar = member != null ? member.avatar : "";
            reply.content = content;
            reply.created = new Date();
            post.replies.add(0, reply);
            return message("回复成功");
        });
        server.route("auth2api/consultation/delete.json", req -> {
            Post post = post(req.num("consultationId"));
            if (post == null) {
                return StubServer.fail("该帖子已删除");
            }
            if (post.authorId != req.member.id) {
                return StubServer.fail("只能删除自己的帖子");
            }
            posts.remove(post);
            return message("删除成功");
        });
        server.route("auth2api/consultation/deleteMemberReply.json", req -> {
            int replyId = req.num("consultationReplyId");
            for (Post post : posts) {
                for (Reply reply : post.replies) {
                    if (reply.id == replyId) {
                        if (!"MEMBER".equals(reply.affiliation) || reply.userId != req.member.id) {
                            return StubServer.fail("只能删除自己的回复");
                        }
                        post.replies.remove(reply);
                        return message("删除成功");
                    }
                }
            }
            return StubServer.fail("该回复已删除");
        });
        server.route("auth2api/consultation/accusation.json", req -> {
            Report report = new Report();
            report.postId = req.num("forumConsultationId");
            report.replyId = req.num("forumConsultationReplyId");
            report.type = req.num("accusationType");
            report.reporterId = req.num("accusationUserId");
            if (report.type < 1 || report.type > 4) {
                return StubServer.fail("请选择举报类型");
            }
            if (report.replyId == 0 ? post(report.postId) == null : !replyExists(report.replyId)) {
                return StubServer.fail("举报的内容不存在");
            }
            reports.add(report);
            return message("举报成功，我们会尽快处理");
        });
    }

    public Post post(int id) {
        for (Post post : posts) {
            if (post.id == id) {
                return post;
            }
        }
        return null;
    }

    private boolean replyExists(int replyId) {
        for (Post post : posts) {
            for (Reply reply : post.replies) {
                if (reply.id == replyId) {
                    return true;
                }
            }
        }
        return false;
    }

    private ReturnBean<List<ForumBean>> page(List<Post> list, Req req) {
        int size = Math.max(req.num("pageSize", 10), 1);
        int from = (Math.max(req.num("pageNumber", 1), 1) - 1) * size;
        List<ForumBean> beans = new ArrayList<>();
        for (int i = from; i < Math.min(from + size, list.size()); i++) {
            beans.add(bean(list.get(i), 1, 10));
        }
        return StubServer.ok(beans, list.size());
    }

    /** A post with one page of its replies, newest first. */
    private ForumBean<List<ReplyPostBean>> bean(Post post, int pageNumber, int pageSize) {
        AccountApi.Account author = server.accounts.byId(post.authorId);
        ForumBean<List<ReplyPostBean>> bean = new ForumBean<>();
        bean.setId(String.valueOf(post.id));
        bean.setCreatMemberId(String.valueOf(post.authorId));
        bean.setCreatMemberName(author != null ? author.nickName : "");
        bean.setCreatMemberAvatar(author != null ? author.avatar : "");
        bean.setCreateDate(format(post.created));
        bean.setContent(post.content);
        bean.setReadCount(String.valueOf(post.readCount));
        bean.setReplyCount(String.valueOf(post.replies.size()));
        boolean doctorReplied = false;
        List<ReplyPostBean> replies = new ArrayList<>();
        for (int i = 0; i < post.replies.size(); i++) {
            Reply reply = post.replies.get(i);
            doctorReplied |= "DOCTOR".equals(reply.affiliation);
            if (i >= (pageNumber - 1) * pageSize && i < pageNumber * pageSize) {
                ReplyPostBean item = new ReplyPostBean();
                item.setId(String.valueOf(reply.id));
                item.setReplyUserId(String.valueOf(reply.userId));
                item.setReplyUserName(reply.userName);
                item.setReplyUserAvatar(reply.userAvatar);
                item.setCreateDate(format(reply.created));
                item.setContent(reply.content);
                item.setAffiliation(reply.affiliation);
                replies.add(item);
            }
        }
        bean.setIsReply(doctorReplied ? "1" : "0");
        bean.setConsultationReplys(replies);
        bean.setForumImages(new ArrayList<>(post.images));
        return bean;
    }

    private static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
    }

    private static ReturnBean<String> message(String text) {
        ReturnBean<String> bean = StubServer.ok(null);
        bean.setMessage(text);
        return bean;
    }
}
