package api;

import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.NetResult;

/**
 * What a repository call hands back: the request's NetResult and, when it succeeded, its data.
 */
public class ApiResult<T> {
    private final NetResult result;
    private final T data;

    public ApiResult(NetResult result) {
        this(result, null);
    }

    public ApiResult(NetResult result, T data) {
        this.result = result;
        this.data = data;
    }

    public ApiResult(GLProtoResult result) {
        this(new NetResult(result), null);
    }

    public ApiResult(GLProtoResult result, T data) {
        this(new NetResult(result), data);
    }

    public NetResult getResult() {
        return result;
    }

    public T getData() {
        return data;
    }

    /** The data, under the name GLResult gives it. */
    public T getSpecific() {
        return data;
    }

    public boolean isSuccess() {
        return result != null && result.isSuccess();
    }
}
