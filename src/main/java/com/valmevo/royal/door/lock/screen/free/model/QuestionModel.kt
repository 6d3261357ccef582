package com.valmevo.royal.door.lock.screen.free.model

/**
 * The security question index and its normalized answer. It is stored and compared as Gson JSON,
 * so the field names and their order must stay as they are.
 */
data class QuestionModel(val questionId: Int, val answer: String)
