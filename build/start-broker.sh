#!/usr/bin/env bash
# 启动本机的 RabbitMQ (Debian rabbitmq-server), 已在运行则不再启动
if ! rabbitmqctl -q status >/dev/null 2>&1; then
    (rabbitmq-server > /tmp/rabbitmq-server.log 2>&1 &)
fi
rabbitmqctl -q await_startup --timeout 120 >/dev/null 2>&1 || rabbitmqctl -q wait --timeout 120 /dev/null >/dev/null 2>&1 || true
