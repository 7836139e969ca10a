package follow;

import com.netease.gl.serviceuser.db.entity.FollowEntity;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;

/** A row of a follow list as the database gives it: the follow relation and, when loaded, the user's info. */
public interface AiChatItem {

    FollowEntity getFollow();

    UserInfoPojoProto getUinfo();
}
