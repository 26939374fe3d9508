package com.draradex.regerabusinesskit.model.test.command

/** The send base of the generic command model (regerakit.bean.command). */
typealias AbsSendCommand = com.draradex.regerakit.bean.command.AbsSendCommand
