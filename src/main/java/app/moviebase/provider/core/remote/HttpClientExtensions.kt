/*
 * Small Ktor helpers: parameters and json configure one request, while interceptRequest and
 * interceptResponse register a suspend callback on the client pipelines that runs for every call
 * reaching the given phase.
 */
package app.moviebase.provider.core.remote

import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponseContainer
import io.ktor.client.statement.HttpResponsePipeline
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.util.pipeline.PipelinePhase

fun HttpRequestBuilder.parameters(parameters: Map<String, Any?>) {
    // Each entry goes through Ktor's parameter, which skips null values, so absent options are
    // simply left out of the query.
    parameters.forEach { (key, value) ->
        parameter(key = key, value = value)
    }
}

fun HttpRequestBuilder.json() {
    contentType(ContentType.Application.Json)
}

fun HttpClient.interceptRequest(
    phase: PipelinePhase = HttpRequestPipeline.Render,
    interceptor: suspend (HttpRequestBuilder) -> Unit
) {
    // The pipeline context is the request builder itself, so the callback can still change the URL
    // and headers.
    requestPipeline.intercept(phase) {
        interceptor.invoke(context)
    }
}

fun HttpClient.interceptResponse(
    phase: PipelinePhase = HttpResponsePipeline.Parse,
    interceptor: suspend (HttpClientCall) -> Unit
) {
    responsePipeline.intercept(phase) {
        interceptor.invoke(context)
    }
}
