/*
 * Chains network requests into a singly linked list in which each node sends one BaseTicket and,
 * on success, hands the parsed response to the next node's handlePreResult; the last node reports
 * to the IReceiver. Callers build the chain with get and append, bind a host activity with of, and
 * start it with exe. Errors also flow forward, since the next node may claim them through
 * handlePreError before the receiver's fall is consulted.
 */
package com.netease.epay.sdk.train;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.NetCallback;
import com.netease.epay.sdk.base.network.HttpClient;
import com.netease.epay.sdk.base.network.NewBaseResponse;

import org.json.JSONObject;

/**
 * 单向链表，target可为null
 */
public class Train {

    private Train next;

    protected BaseTicket nowTicket;

    protected FragmentActivity host;

    protected IReceiver receiver;

    public Train(BaseTicket nowTicket) {
        this.nowTicket = nowTicket;
    }

    /**
     * A ticket may supply its own Train subclass; otherwise a plain Train wrapping the ticket is
     * used.
     */
    public static Train get(BaseTicket currentTicket) {
        Train t = currentTicket.getTargetTrain();
        return t == null ? new Train(currentTicket) : t;
    }

    /**
     * Copies this node's host onto the new tail and returns the head so calls can be chained.
     */
    public Train append(BaseTicket ticket) {
        Train tail = move2TailTrain(this);
        Train t = get(ticket);
        tail.next = t;
        t.host = this.host;
        return this;
    }

    public Train of(Fragment fragment) {
        if (fragment != null) {
            return of(fragment.getActivity());
        }
        return this;
    }

    /**
     * Sets the host on this node and every node after it; nodes before this one keep their host.
     */
    public Train of(FragmentActivity host) {
        this.host = host;
        Train n = this.next;
        while (n != null) {
            n.host = host;
            n = n.next;
        }
        return this;
    }

    Train move2TailTrain(Train nowTrain) {
        if (nowTrain.next != null) {
            return move2TailTrain(nowTrain.next);
        }
        return nowTrain;
    }

    /**
     * 通过该方法自己主动get
     */
    public final void exe(IReceiver receiver) {
        // Every node gets the receiver because each reports through its own field when it is last
        // or when an error reaches it.
        Train t = this;
        while (t != null) {
            t.receiver = receiver;
            t = t.next;
        }
        go();
    }

    /**
     * 有下一站则交给其handlePreResult，否则通知receiver
     */
    protected final void handleSuccessResult(Object response) {
        // The default handlePreResult is empty, so the chain stops there without telling the
        // receiver unless the next node's subclass continues it, for instance by calling go.
        if (next != null) {
            next.handlePreResult(nowTicket, response);
        } else {
            if (this.receiver != null) {
                this.receiver.success(response);
            }
        }
    }

    /**
     * 前一个处理完后要做的工作
     *
     * @param response 前一个ticket返回的反序列化对象
     */
    protected void handlePreResult(BaseTicket preTicket, Object response) {
    }

    protected void go() {
        NetCallback ct = new NetCallback<Object>() {
            @Override
            public Class targetResponseClass() {
                return nowTicket.responseClass;
            }

            @Override
            public void success(FragmentActivity activity, Object response) {
                handleSuccessResult(response);
            }

            @Override
            public void onResponseArrived() {
                if (Train.this.receiver != null) {
                    Train.this.receiver.arrive(nowTicket.url());
                }
                super.onResponseArrived();
            }


            // Returns true when the error was consumed by the next node, by the receiver's fall,
            // or because there is no receiver; a null response is replaced by a fixed SDK error
            // response before fall is called.
            private boolean handleError(NewBaseResponse response, IReceiver.OtherCase otherCase) {
                if (handleNextError(response, otherCase)) {
                    return true;
                }
                IReceiver receiver = Train.this.receiver;
                if (receiver != null) {
                    return response != null ? receiver.fall(response, otherCase) : receiver.fall(new NewBaseResponse<>("FC1702", "SDK\u5185\u90e8\u51fa\u73b0\u9519\u8bef\u9000\u51fa"), otherCase);
                }
                return true;
            }

            /**
             * 支付或验证过程中忘记支付密码或修改密码
             */
            @Override
            public void onLaterDeal(FragmentActivity activity, NewBaseResponse newBaseResponse) {
                handleError(newBaseResponse, IReceiver.OtherCase.PWD_FIND_BACK_SUCC);

            }

            @Override
            public void onUIChanged(FragmentActivity activity, NewBaseResponse newBaseResponse) {
                handleError(newBaseResponse, IReceiver.OtherCase.PWD_ERROR_RE_INPUT);
            }

            @Override
            public void onUnhandledFail(FragmentActivity activity, NewBaseResponse newBaseResponse) {
                // NetCallback's default failure handling runs only when fall returns false; the
                // other two callbacks ignore handleError's result.
                if (!handleError(newBaseResponse, null)) {
                    super.onUnhandledFail(activity, newBaseResponse);
                }
            }
        };
        // Uses the host set by of or append, and getReq builds the body only at send time.
        HttpClient.startRequest(nowTicket.url(), nowTicket.getReq(), nowTicket.isHome, host, ct, nowTicket.loadMsg, nowTicket.loadingConfig);
    }

    /**
     * Hook for the node after preTicket to take over its error; returning false passes it on to
     * the receiver.
     */
    protected boolean handlePreError(BaseTicket preTicket, NewBaseResponse response, IReceiver.OtherCase otherCase) {
        return false;
    }

    protected final boolean handleNextError(NewBaseResponse response, IReceiver.OtherCase otherCase) {
        if (next != null) {
            return next.handlePreError(nowTicket, response, otherCase);
        }
        return false;
    }

}
