#!/usr/bin/env bash
# 启动: RabbitMQ, 服务端替身, 然后在 Robolectric 中从启动器 Intent 打开应用并打印所在界面
set -euo pipefail
cd "$(dirname "$0")/.."
bash build/start-broker.sh
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/test-cp.txt -Dmdep.includeScope=test
java -Drobolectric.usePreinstrumentedJars=false -Drobolectric.logging=stderr \
    -cp "target/test-classes:target/classes:$(cat target/test-cp.txt)" com.galnelor.doc.Start 2>/dev/null
