package com.draradex.regerabusinesskit.model.test.command

/** The reply base of the generic command model (regerakit.bean.command). */
typealias AbsReplyCommand<SC> = com.draradex.regerakit.bean.command.AbsReplyCommand<SC>
