/*
 * Keeps one TCP connection to the host and port in AgreementUrls, built on a Netty Bootstrap that
 * the constructor prepares through init(). connect() starts an asynchronous connect only for a
 * logged-in user with no active channel. On success it stores the channel and sends a login
 * message; on failure it schedules itself again after a delay equal to the square of the attempt
 * count in seconds. Outgoing messages either go straight to the channel through sendMessage or
 * wait in a bounded queue drained by a background thread that addMesg starts. close() tears down
 * the channel, event loop group, thread and singleton, so the next getInstance() builds fresh
 * state.
 */
package com.lorrenor.charge.user.tcp;

import com.lorrenor.charge.user.core.UserCache;
import com.lorrenor.charge.user.tcp.domain.frame.MessageContent;
import com.lorrenor.charge.user.tcp.domain.frame.MyEncode;
import com.lorrenor.charge.user.tcp.domain.frame.TelCmd;
import com.lorrenor.charge.user.tcp.hanlder.DispatcherHandler;
import com.lorrenor.charge.user.utils.TcpMessageFactory;
import com.lorrenor.charge.user.utils.FileLogger;
import com.lorrenor.charge.user.utils.ChannelUtils;
import config.AgreementUrls;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.handler.timeout.IdleStateHandler;
import io.netty.util.concurrent.EventExecutorGroup;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 管理与服务端的TCP连接
 */
public class SocketManager {
    /**
     * volatile so the double-checked locking in getInstance() never hands out a partly built
     * instance.
     */
    private static volatile SocketManager mInstance;
    //唯一Channel
    public Channel onlyChannel;

    /**
     * Attempt counter that drives the reconnect delay. It is static, and both a successful connect
     * and close() reset it to 1.
     */
    public static int connectTimeCount = 1;

    private EventLoopGroup group;
    private Bootstrap bootstrap;
    private ChannelFuture channelFuture;

    /**
     * Capacity is 5000; offer() in addMesg drops a message without error when the queue is full.
     */
    private ArrayBlockingQueue<MessageContent> msgList;

    public static SocketManager getInstance() {

        if (mInstance == null) {
            synchronized (SocketManager.class) {
                if (mInstance == null) {
                    mInstance = new SocketManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * The constructor calls init(), so every instance has its bootstrap and event loop group ready
     * before connect() runs.
     */
    public SocketManager() {
        group = null;
        bootstrap = null;
        channelFuture = null;
        onlyChannel = null;
        msgList = new ArrayBlockingQueue<>(5000);
        init();
    }

    /**
     * The sender thread and its flag are static, shared by all instances, and changed only under
     * the SocketManager class lock.
     */
    private static MySendMsgThread msgThread;
    private static volatile boolean isWorking;

    /**
     * A thread is created only while msgThread is null; later calls just set isWorking again.
     */
    private void startThread() {
        synchronized (SocketManager.class) {
            if (msgThread == null) {
                msgThread = new MySendMsgThread();
                msgThread.start();
            }
            isWorking = true;
        }
    }

    private class MySendMsgThread extends Thread {

        @Override
        public void run() {
            // The loop stops once stopThread clears isWorking or replaces msgThread. Queued
            // messages stay in the queue until the channel is active.
            while (isWorking && msgThread == this) {
                if (onlyChannel != null && onlyChannel.isActive()) {
                    if (msgList != null && msgList.size() > 0) {
                        try {
                            // take() is reached only after size() > 0. If the queue is already
                            // empty it blocks until a message arrives or the thread is
                            // interrupted, and the interrupt is swallowed by the empty catch.
                            MessageContent log = msgList.take();
                            ChannelFuture channelFuture = onlyChannel.writeAndFlush(log);
                            channelFuture.addListener(new ChannelFutureListener() {
                                @Override
                                public void operationComplete(ChannelFuture future) throws Exception {
                                    System.out.println("成功发送消息");
                                }
                            });
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
    }


    /**
     * Enqueues the message and makes sure the sender thread is running, so callers can queue
     * messages before the connection is up.
     */
    public void addMesg(MessageContent msg) {
        msgList.offer(msg);
        startThread();
    }

    /**
     * 关闭断开连接
     */
    public void close() {
        // A null singleton means close() has already run, so a second call does nothing.
        if (mInstance == null) return;
        if (isConnect()) {
            onlyChannel.close();
        }
        if (group != null) {
            group.shutdownGracefully();
            group = null;
            bootstrap = null;
        }
        onlyChannel = null;
        channelFuture = null;
        // Clearing the singleton makes the next getInstance() build a new manager. This object
        // keeps a null bootstrap, so its connect() no longer does anything.
        mInstance = null;
        // Interrupting the thread also wakes it if it is blocked in take().
        stopThread();

        connectTimeCount = 1;
    }

    /**
     * 进行socket连接
     */
    public void connect() {

        // The same check also ends a reconnect chain: once the user is logged out, a scheduled
        // retry returns here without trying again.
        if (!UserCache.getInstance().isLoggedIn()) return;
        if (onlyChannel == null || !onlyChannel.isActive()) {
            try {
                // bootstrap is null only after close(), in which case no connect is attempted.
                if (bootstrap != null) {
                    channelFuture = bootstrap.connect(AgreementUrls.host, AgreementUrls.port);
                    channelFuture.addListener(new ChannelFutureListener() {
                        @Override
                        public void operationComplete(ChannelFuture future) throws Exception {
                            if (future.isSuccess()) {
                                // A success resets the backoff, so a later failure starts again
                                // from a short delay.
                                connectTimeCount = 1;
                                //连接成功
                                channelFuture = future;
                                onlyChannel = future.channel();
                                FileLogger.error("socket", "连接成功");
                                MessageContent msgContent = TcpMessageFactory.buildLoginMessage();
                                ChannelUtils.writeAndFlush(onlyChannel, msgContent);
                            } else {
                                // Worked delays: the first failure raises the count to 2 and waits
                                // 4 s, the next raises it to 3 and waits 9 s, then 16 s, and so on
                                // without limit.
                                connectTimeCount++;
                                //连接失败，按失败次数的平方秒数延迟重连
                                FileLogger.error("socket", "连接失败fail");
                                ChannelUtils.closeChannel(onlyChannel);
                                onlyChannel = null;
                                // The retry is scheduled on the failed channel's event loop, which
                                // belongs to this manager's group.
                                EventExecutorGroup loop = future.channel().eventLoop();
                                loop.schedule(new Runnable() {
                                    @Override
                                    public void run() {
                                        SocketManager.this.connect();
                                    }
                                }, connectTimeCount * connectTimeCount, TimeUnit.SECONDS);
                            }
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * 初始化Bootstrap
     */
    public void init() {
        // The bootstrap is configured once with a new event loop group; connect() reuses it for
        // every attempt.
        bootstrap = new Bootstrap();
        group = new NioEventLoopGroup();
        bootstrap.group(group);
        bootstrap.channel(NioSocketChannel.class);
        bootstrap.option(ChannelOption.TCP_NODELAY, Boolean.TRUE);// 屏蔽Nagle算法
        bootstrap.option(ChannelOption.SO_KEEPALIVE, true);
        // A connect attempt that takes longer than 20 s fails and goes down the retry path in
        // connect().
        bootstrap.option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 20000);
        bootstrap.option(ChannelOption.AUTO_READ, true);
        final MyEncode myEncode = new MyEncode();
        bootstrap.handler(new ChannelInitializer<SocketChannel>() {
            @Override
            protected void initChannel(SocketChannel ch) throws Exception {
                // Inbound data passes through the idle handler, the frame decoder and then
                // DispatcherHandler; outbound MessageContent is encoded by MyEncode. One MyEncode
                // instance is reused for every channel.
                ChannelPipeline pipeline = ch.pipeline();
                // 20秒内没有写数据时触发写空闲事件
                pipeline.addLast(new IdleStateHandler(0, 20, 0, TimeUnit.SECONDS));
                // 最大帧长度, 长度域从第1个字节开始, 长度域占2个字节, 长度不调整, 不剥离字节, 快速失败
                pipeline.addLast(new LengthFieldBasedFrameDecoder(Integer.MAX_VALUE, 1, 2, 0, 0, true));
                pipeline.addLast(new DispatcherHandler());
                pipeline.addLast(myEncode);
            }
        });
    }

    /**
     * 判断是否连接着
     */
    public boolean isConnect() {
        // True only while a channel exists and is active.
        return onlyChannel != null && onlyChannel.isActive();
    }

    /**
     * Writes directly and bypasses the queue; when there is no active channel the message is
     * dropped without notice. The user token is set as the user code.
     */
    public void sendMessage(String message, byte cmd) {
        if (onlyChannel != null && onlyChannel.isActive()) {
            MessageContent msg = new MessageContent();
            msg.setContent(message);
            msg.setCmd(cmd);
            msg.setUserCode(UserCache.getInstance().getToken());

            ChannelFuture channelFuture = onlyChannel.writeAndFlush(msg);
            channelFuture.addListener(new ChannelFutureListener() {
                @Override
                public void operationComplete(ChannelFuture future) throws Exception {
                    System.out.println("发送消息成功");
                }
            });
        }
    }

    /**
     * Interrupts and forgets the sender thread and clears isWorking, so the run loop exits on its
     * next check.
     */
    public void stopThread() {
        synchronized (SocketManager.class) {
            if (msgThread != null) {
                msgThread.interrupt();
                msgThread = null;
            }
            isWorking = false;
        }
    }

}
