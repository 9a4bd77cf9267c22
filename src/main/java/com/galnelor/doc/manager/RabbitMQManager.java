/*
 * Subscribes to routing keys on a durable topic exchange and passes each message body as UTF-8
 * text to a listener together with a caller-chosen tag. Subscribe and close calls become tasks on
 * one executor, which is the only thread that reads or writes the connection and channel fields.
 * Each subscription declares a new server-named queue, binds it with the routing key, and consumes
 * with auto-ack on a shared channel that getChannel opens when none is open. After close, the next
 * subscription opens a fresh connection.
 */
package com.galnelor.doc.manager;

import android.content.res.Resources;

import com.galnelor.doc.R;
import com.galnelor.doc.common.MyApplication;
import com.galnelor.doc.util.LogUtils;
import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.DefaultConsumer;
import com.rabbitmq.client.Envelope;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeoutException;

/**
 * RabbitMQ 消息订阅（topic 交换机，按 routing key 接收消息）
 * Connection settings come from res/values/settings.xml. All network work runs on one background
 * thread, in call order, so a close() after subscribing ends those subscriptions.
 */
public class RabbitMQManager {

    private static final String TAG = "TAGRabbitMQManager";

    /**
     * 消息监听，在消费线程（非主线程）回调
     */
    public interface ReceiveMessageListener {
        /**
         * 收到消息
         *
         * @param msg 消息内容（UTF-8）
         * @param tag 订阅时传入的标记
         */
        void receiveMessage(String msg, int tag);
    }

    /**
     * A single worker runs the tasks one at a time in submission order, so a subscription queued
     * after close builds a new connection.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    /**
     * Only touched on mExecutor's thread.
     */
    private Connection mConnection;
    /**
     * One channel is shared by every subscription and replaced when it is found closed.
     */
    private Channel mChannel;

    private RabbitMQManager() {
    }

    private static class RabbitMQManagerHolder {
        /**
         * The holder class creates the instance on the first getInstance call.
         */
        private static final RabbitMQManager mInstance = new RabbitMQManager();
    }

    /**
     * 获取单例
     */
    public static RabbitMQManager getInstance() {
        return RabbitMQManagerHolder.mInstance;
    }

    /**
     * 订阅 routing key 的消息：绑定一个服务端命名的独占队列到交换机
     *
     * @param routingKey 如 question.&lt;questionFlow&gt;.doc
     * @param tag        回调时原样带回
     * @param listener   消息监听
     */
    public void receiveRoutingKeyMessage(final String routingKey, final int tag,
                                         final ReceiveMessageListener listener) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // A connection or channel failure is only logged; the listener is not told
                    // about it.
                    Channel channel = getChannel();
                    // queueDeclare with no arguments makes a server-named, exclusive, auto-delete
                    // queue, so it exists only while this connection is open.
                    String queue = channel.queueDeclare().getQueue();
                    // With a topic exchange the routing key may contain the * and # wildcards.
                    channel.queueBind(queue, getString(R.string.rabbitmq_exchange), routingKey);
                    // Auto-ack acknowledges each message on delivery, so one whose handling fails
                    // is not redelivered. handleDelivery runs on the client's consumer threads,
                    // not on mExecutor.
                    channel.basicConsume(queue, true, new DefaultConsumer(channel) {
                        @Override
                        public void handleDelivery(String consumerTag, Envelope envelope,
                                                   AMQP.BasicProperties properties, byte[] body) {
                            if (listener != null) {
                                // The tag is passed back unchanged, so one listener can tell its
                                // subscriptions apart.
                                listener.receiveMessage(new String(body, StandardCharsets.UTF_8), tag);
                            }
                        }
                    });
                    LogUtils.d(TAG, "subscribed: " + routingKey);
                } catch (IOException | TimeoutException | RuntimeException e) {
                    LogUtils.e(TAG, "subscribe " + routingKey + " failed: " + e);
                }
            }
        });
    }

    /**
     * 关闭连接，结束所有订阅（独占队列随之删除）
     */
    public void close() {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The fields are cleared before closing, so the next subscription builds a new
                // connection even if close throws.
                Connection connection = mConnection;
                mConnection = null;
                mChannel = null;
                if (connection != null) {
                    try {
                        // Closing the connection closes its channels, and the server then removes
                        // the exclusive queues bound to it.
                        connection.close();
                    } catch (IOException | RuntimeException e) {
                        LogUtils.e(TAG, "close failed: " + e);
                    }
                }
            }
        });
    }

    /**
     * Opens the connection and channel on first use (or after close) and declares the topic
     * exchange.
     */
    private Channel getChannel() throws IOException, TimeoutException {
        // An open channel is reused, so every subscription shares it.
        if (mChannel != null && mChannel.isOpen()) {
            return mChannel;
        }
        if (mConnection == null || !mConnection.isOpen()) {
            Resources res = MyApplication.getApplication().getResources();
            ConnectionFactory factory = new ConnectionFactory();
            factory.setHost(res.getString(R.string.rabbitmq_host));
            factory.setPort(res.getInteger(R.integer.rabbitmq_port));
            factory.setUsername(res.getString(R.string.rabbitmq_user));
            factory.setPassword(res.getString(R.string.rabbitmq_password));
            factory.setVirtualHost(res.getString(R.string.rabbitmq_vhost));
            // The connection timeout is in milliseconds: 10000 is ten seconds.
            factory.setConnectionTimeout(10000);
            // With automatic recovery the client tries to reconnect after network loss and to
            // restore its channels and consumers.
            factory.setAutomaticRecoveryEnabled(true);
            mConnection = factory.newConnection();
        }
        // When only the channel has closed, a new channel is opened on the existing connection.
        mChannel = mConnection.createChannel();
        // Declaring the exchange again with the same type and durability has no effect; a
        // conflicting existing declaration makes this throw IOException.
        mChannel.exchangeDeclare(getString(R.string.rabbitmq_exchange), "topic", true);
        return mChannel;
    }

    private static String getString(int resId) {
        // Uses the application context, so no activity has to be alive for these calls.
        return MyApplication.getApplication().getString(resId);
    }
}
