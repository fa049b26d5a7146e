package unnamed

// MultiHandler.kt's names for types that Java code names otherwise: one type each.
typealias ChannelCallHandler = CallHandler
typealias ChannelCall = CallArgs
typealias ChannelResult = ChannelReply
typealias ResultCompleter = Completer
typealias MessageBus = EngineMessenger
