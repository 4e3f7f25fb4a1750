// Micro grammar for Apex: finds classes, fields, methods (with their arguments) and properties.
// Method and accessor bodies are balanced blocks; whatever else is skipped token by token.
grammar Apex;

options { caseInsensitive = true; }

translationunit
    : member* EOF
    ;

// Alternatives are tried in order where input fits several; anything is the last resort.
member
    : class_declaration
    | trigger_declaration
    | function_declaration
    | variable_field
    | block
    | anything
    ;

class_declaration
    : modifier* (CLASS | INTERFACE) class_name class_header_part* class_body
    ;

class_name : identifier ;

class_header_part : ~('{' | '}' | ';') ;

class_body : '{' member* '}' ;

trigger_declaration
    : TRIGGER identifier ON identifier '(' parenthesized* ')' block
    ;

function_declaration
    : modifier* type? function_name '(' fun_args? ')' (function_body | ';')
    | modifier* type function_name getters_and_or_setter
    ;

function_name : identifier ;

function_body : block ;

getters_and_or_setter : '{' accessor+ '}' ;

accessor : modifier* (GET | SET) (block | ';') ;

fun_args : fun_arg (',' fun_arg)* ;

fun_arg
    : parameter
    | ~(',' | ')' | '(' | '{' | '}')+
    ;

parameter : FINAL? argument_type? parameter_name ;

argument_type : type ;

parameter_name : identifier ;

variable_field
    : modifier* type variable_name ('=' initializer)? (',' more_variables)? ';'
    ;

variable_name : identifier ;

more_variables : (block | ~(';' | '{' | '}'))+ ;

initializer : (block | ~(';' | '{' | '}' | ','))+ ;

type : type_name type_arguments? ('[' ']')* ;

type_name : identifier ('.' identifier)* ;

type_arguments : '<' type (',' type)* '>' ;

modifier
    : annotation
    | PUBLIC | PRIVATE | PROTECTED | GLOBAL | STATIC | FINAL | ABSTRACT | VIRTUAL | OVERRIDE
    | TRANSIENT | TESTMETHOD | WEBSERVICE
    | (WITH | WITHOUT | INHERITED) SHARING
    ;

annotation : '@' identifier ('(' parenthesized* ')')? ;

parenthesized : '(' parenthesized* ')' | ~('(' | ')') ;

block : '{' (block | ~('{' | '}'))* '}' ;

identifier : ID | GET | SET | ON | WITH | WITHOUT | INHERITED | SHARING ;

anything : ~('{' | '}') ;

CLASS : 'class' ;
INTERFACE : 'interface' ;
TRIGGER : 'trigger' ;
ON : 'on' ;
GET : 'get' ;
SET : 'set' ;
PUBLIC : 'public' ;
PRIVATE : 'private' ;
PROTECTED : 'protected' ;
GLOBAL : 'global' ;
STATIC : 'static' ;
FINAL : 'final' ;
ABSTRACT : 'abstract' ;
VIRTUAL : 'virtual' ;
OVERRIDE : 'override' ;
TRANSIENT : 'transient' ;
TESTMETHOD : 'testmethod' ;
WEBSERVICE : 'webservice' ;
WITH : 'with' ;
WITHOUT : 'without' ;
INHERITED : 'inherited' ;
SHARING : 'sharing' ;

ID : [a-z_] [a-z0-9_]* ;
NUMBER : [0-9] [0-9a-z_.]* ;
STRING : '\'' ('\\' . | ~['\\\r\n])* '\'' ;

LINE_COMMENT : '//' ~[\r\n]* -> skip ;
BLOCK_COMMENT : '/*' .*? '*/' -> skip ;
WS : [ \t\r\n\f]+ -> skip ;

OTHER : . ;
